/*
 * Shows word categories as rows with an optional tag and English and Chinese titles. The list
 * stays null until setItems is called, and the count reports zero until then, so no row is bound
 * earlier.
 */
package com.zenreria.zdzq.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreria.zdzq.R
import model.WordCategory

/**
 * Adapter for word category items.
 */
class WordCategoryAdapter : RecyclerView.Adapter<WordCategoryAdapter.ViewHolder>() {

    private var categories: List<WordCategory>? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder and reused on every bind.
         */
        private val tagView: TextView = itemView.findViewById(R.id.tv_tag)
        private val titleEnView: TextView = itemView.findViewById(R.id.tv_title_en)
        private val titleCnView: TextView = itemView.findViewById(R.id.tv_title_cn)

        fun bind(category: WordCategory) {
            // Handle tag visibility
            if (category.showTag) {
                tagView.visibility = View.VISIBLE
                tagView.text = category.tag
            } else {
                // GONE rather than INVISIBLE, so a hidden tag takes no space; its old text is left
                // in place, only hidden.
                tagView.visibility = View.GONE
            }

            titleEnView.text = category.titleEn
            titleCnView.text = category.titleCn
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_word_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The non-null assertion relies on getItemCount returning zero while categories is null,
        // so no position is bound before setItems.
        holder.bind(categories!![position])
    }

    override fun getItemCount(): Int = categories?.size ?: 0

    fun setItems(newItems: List<WordCategory>) {
        categories = newItems
        notifyDataSetChanged()
    }
}
