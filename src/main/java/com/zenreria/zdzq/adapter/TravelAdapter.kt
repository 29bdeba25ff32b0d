/*
 * Renders Travel entries in the item_travel row through BaseQuickAdapter's convert hook: Glide
 * loads the image into the img view and the title goes into tv_title.
 */
package com.zenreria.zdzq.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreria.zdzq.R
import com.zenreria.zdzq.entity.Travel

class TravelAdapter : BaseQuickAdapter<Travel, BaseViewHolder>(R.layout.item_travel) {
    override fun convert(holder: BaseViewHolder, item: Travel) {
        Glide.with(context).load(item.image).into(holder.getView<ImageView>(R.id.img))
        holder.setText(R.id.tv_title, item.title)
    }
}
