/*
 * Sets a RecyclerView's layout manager to a vertical list, a horizontal list, or a grid of span
 * columns. Each call replaces any manager set before.
 */
package util

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerLayouts {
    fun vertical(rv: RecyclerView) {
        rv.layoutManager = LinearLayoutManager(rv.context)
    }

    fun horizontal(rv: RecyclerView) {
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
    }

    fun grid(rv: RecyclerView, span: Int) {
        rv.layoutManager = GridLayoutManager(rv.context, span)
    }
}
