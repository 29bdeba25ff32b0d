/*
 * Binds a list of town entries to image cells. setItems swaps in the whole list and redraws, and
 * each bound holder loads the entry's image through Glide, falling back to an error mipmap if
 * loading fails. A tap on a cell hands that entry to the callback given at construction.
 */
package com.zenreria.zdzq.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenreria.zdzq.R
import com.zenreria.zdzq.databinding.ItemTownHorizontalBinding
import com.zenreria.zdzq.entity.town

/**
 * Horizontal list of town images.
 * Tapping an item passes it to [onClick].
 */
class TownHorizontalAdapter(
    private val onClick: (town) -> Unit,
) : RecyclerView.Adapter<TownHorizontalAdapter.ViewHolder>() {

    private var items: List<town> = emptyList()

    fun setItems(newItems: List<town>) {
        // The list is replaced whole rather than merged, and notifyDataSetChanged makes every
        // visible row rebind because no item diff is computed.
        items = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTownHorizontalBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemTownHorizontalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: town) {
            Glide.with(binding.root.context)
                .load(item.image)
                .error(R.mipmap.ic_error)
                .into(binding.townImage)
            // The listener is set again on every bind, so a recycled holder reports the item it
            // now shows rather than an earlier one.
            binding.root.setOnClickListener {
                onClick(item)
            }
        }
    }
}
