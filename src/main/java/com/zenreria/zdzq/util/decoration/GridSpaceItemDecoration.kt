package com.zenreria.zdzq.util.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts columnGap between a grid's columns and rowGap between its rows, none at the edges. */
class GridSpaceItemDecoration(private val spanCount: Int, private val columnGap: Int, private val rowGap: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        outRect.left = column * columnGap / spanCount
        outRect.right = columnGap - (column + 1) * columnGap / spanCount
        if (position >= spanCount) outRect.top = rowGap
    }
}
