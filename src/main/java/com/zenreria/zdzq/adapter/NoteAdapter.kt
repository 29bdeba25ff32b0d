/*
 * Binds each note row with its full title and content. BaseQuickAdapter inflates item_note and
 * calls convert for every row it shows.
 */
package com.zenreria.zdzq.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreria.zdzq.R
import com.zenreria.zdzq.entity.NoteEntity

class NoteAdapter : BaseQuickAdapter<NoteEntity, BaseViewHolder>(R.layout.item_note) {
    override fun convert(holder: BaseViewHolder, item: NoteEntity) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.content)
    }
}
