/*
 * Same pattern as CityAdapter, but for citylandscape rows: the title goes into titleText and
 * item.image is loaded into the image view with Glide. The adapter owns a private list that
 * setItems swaps out in full. A row click resolves the item from the holder's live position and
 * hands it to onItemClick.
 */
package com.zenreria.zdzq.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenreria.zdzq.databinding.ItemNewsBinding
import com.zenreria.zdzq.entity.citylandscape

class NewsAdapter(
    private val onItemClick: (citylandscape) -> Unit
) : RecyclerView.Adapter<NewsAdapter.ViewHolder>() {

    private val items = mutableListOf<citylandscape>()

    inner class ViewHolder(private val binding: ItemNewsBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Reading the position at click time, rather than capturing it at bind time, stays
                // correct after rows move. NO_POSITION is skipped.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClick(items[pos])
                }
            }
        }

        fun bind(item: citylandscape) {
            binding.titleText.text = item.title
            Glide.with(binding.image)
                .load(item.image)
                .centerCrop()
                .into(binding.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: List<citylandscape>) {
        // The list is cleared and refilled, so passing an empty list empties the adapter.
        items.clear()
        items.addAll(newItems)
        // Refreshes all rows at once, because no diff is computed.
        notifyDataSetChanged()
    }
}
