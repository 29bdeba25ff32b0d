/*
 * A tab strip adapter that keeps a list of TabItem and one selected index. The selected tab is
 * drawn in bold with its indicator visible. Tapping a different tab moves the selection, redraws
 * the old and new rows, and reports the tab's id (not its position) to onTabSelected. setItems
 * replaces the list but leaves selectedIndex unchanged.
 */
package com.zenreria.zdzq.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreria.zdzq.R
import model.TabItem

class TabAdapter(
    private val onTabSelected: (Int) -> Unit
) : RecyclerView.Adapter<TabAdapter.TabViewHolder>() {

    private var tabs: List<TabItem> = emptyList()
    /**
     * Starts at 0, so the first tab is shown selected before any tap. setItems does not reset it.
     */
    private var selectedIndex = 0

    inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tab_title)
        private val indicatorView: View = itemView.findViewById(R.id.tab_indicator)

        init {
            itemView.setOnClickListener {
                val pos = adapterPosition
                // Tapping the tab that is already selected does nothing, and no callback fires.
                if (pos != RecyclerView.NO_POSITION && pos != selectedIndex) {
                    setSelectedIndex(pos)
                    // The selection is updated before the callback, so the strip already shows the
                    // new tab when onTabSelected runs.
                    onTabSelected(tabs[pos].id)
                }
            }
        }

        fun bind(item: TabItem, isSelected: Boolean) {
            titleView.text = item.title
            // The colour is always white. Only the font weight and the indicator mark the
            // selection.
            titleView.setTextColor(Color.WHITE)
            titleView.typeface = Typeface.create(Typeface.DEFAULT, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            // INVISIBLE keeps the indicator's space, so a row's size does not change when it is
            // selected or deselected.
            indicatorView.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tab, parent, false)
        return TabViewHolder(view)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        holder.bind(tabs[position], position == selectedIndex)
    }

    override fun getItemCount(): Int = tabs.size

    fun setItems(newItems: List<TabItem>) {
        tabs = newItems
        notifyDataSetChanged()
    }

    /**
     * Selection can also be changed from outside, and this path does not call onTabSelected. For
     * example, moving from 0 to 2 rebinds rows 0 and 2 only.
     */
    fun setSelectedIndex(index: Int) {
        val prev = selectedIndex
        selectedIndex = index
        notifyItemChanged(prev)
        notifyItemChanged(selectedIndex)
    }
}
