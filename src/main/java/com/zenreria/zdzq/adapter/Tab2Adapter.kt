/*
 * Binds each Tab2Entity in item_tab2: imageUrl is loaded into img through Glide, and the entity's
 * type string is shown in tv_title.
 */
package com.zenreria.zdzq.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import com.zenreria.zdzq.R
import com.zenreria.zdzq.entity.Tab2Entity

class Tab2Adapter : BaseQuickAdapter<Tab2Entity, BaseViewHolder>(R.layout.item_tab2) {

    /**
     * Glide uses the adapter's context rather than the view for each row.
     */
    override fun convert(holder: BaseViewHolder, item: Tab2Entity) {
        // 加载图片
        Glide.with(context)
            .load(item.imageUrl)
            .into(holder.getView<ImageView>(R.id.img))

        // 设置文字
        holder.setText(R.id.tv_title, item.type)
    }
}
