/*
 * Displays XSModel entries in one of two layouts chosen by the constructor's viewType. A viewType
 * of 2 uses item_xs_1 and adds a content summary, while any other value inflates item_xs.
 */
package com.zenreria.zdzq.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreria.zdzq.R
import com.zenreria.zdzq.entity.XSModel

class XSAdapter(private val viewType: Int) :
    BaseQuickAdapter<XSModel, BaseViewHolder>(if (viewType==1) R.layout.item_xs else if (viewType==2) R.layout.item_xs_1  else R.layout.item_xs) {
    override fun convert(holder: BaseViewHolder, item: XSModel) {
        // For a viewType other than 1 or 2, item_xs is inflated but no branch matches, so no view
        // is filled.
        when (viewType) {
            1 -> {
                Glide.with(context).load(item.image).into(holder.getView<ImageView>(R.id.img))
                holder.setText(R.id.tv_title, item.name)
            }

            2 -> {
                Glide.with(context).load(item.image).into(holder.getView<ImageView>(R.id.img))
                holder.setText(R.id.tv_title, item.name)
                holder.setText(R.id.tv_content, ArticleAdapter.extractSummary(item.content, 50))
            }
        }
    }
}
