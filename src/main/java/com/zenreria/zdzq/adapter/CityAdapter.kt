/*
 * A RecyclerView adapter that shows CityItem rows, each with a name and an image loaded by Glide.
 * It keeps its own list, which setItems replaces as a whole. Each ViewHolder installs its click
 * listener once when it is created. On a click it looks up the item by the holder's current
 * position and passes it to onItemClick.
 */
package com.zenreria.zdzq.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenreria.zdzq.databinding.ItemCityBinding
import model.CityItem

class CityAdapter(
    private val onItemClick: (CityItem) -> Unit
) : RecyclerView.Adapter<CityAdapter.ViewHolder>() {

    /**
     * setItems copies the entries into this list, so later changes to the caller's list do not
     * alter what the adapter shows.
     */
    private val items = mutableListOf<CityItem>()

    inner class ViewHolder(private val binding: ItemCityBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or not yet laid out.
                // The check keeps items from being indexed with -1.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClick(items[pos])
                }
            }
        }

        fun bind(item: CityItem) {
            binding.nameText.text = item.name
            // Glide.with(view) ties the load to that view, so a recycled row's earlier request is
            // replaced when it is rebound.
            Glide.with(binding.image)
                .load(item.imageUrl)
                .centerCrop()
                .into(binding.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: List<CityItem>) {
        items.clear()
        items.addAll(newItems)
        // Rebinds every visible row, since no per-item changes are computed.
        notifyDataSetChanged()
    }
}
