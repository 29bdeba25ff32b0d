/*
 * Reads an optional id from the intent and loads that note, or starts an empty one. It fills the
 * two fields from the note, writes them back on save only when both are non-blank, then closes.
 */
package com.zenreria.zdzq.activty

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.zenreria.zdzq.R
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.databinding.ActivityAddNoteBinding
import com.zenreria.zdzq.entity.NoteEntity
import org.litepal.LitePal
import util.setupTitle

/** Writes a new note, or edits the stored note with the given id. */
class AddNoteActivity : AdActivity<ActivityAddNoteBinding>(R.layout.activity_add_note) {

    companion object {
        /**
         * id defaults to 0, which opens an empty new note.
         */
        fun start(context: Context, title: String, id: Long = 0) {
            context.startActivity(Intent(context, AddNoteActivity::class.java).putExtra("title", title).putExtra("id", id))
        }
    }

    override fun init() {
        mBinding.topBar.setupTitle(intent.getStringExtra("title")) { finish() }
        val id = intent.getLongExtra("id", 0)
        // The loaded note keeps its id, so save() updates that row rather than adding a new one.
        val note = if (id > 0) LitePal.where("id = ?", id.toString()).findFirst(NoteEntity::class.java) else NoteEntity()
        mBinding.etTitle.setText(note.title)
        mBinding.etContent.setText(note.content)
        mBinding.btnSave.setOnClickListener {
            val title = mBinding.etTitle.text.toString()
            val content = mBinding.etContent.text.toString()
            // Blank means empty or whitespace only. Either field blank shows a toast and keeps the
            // screen open without saving.
            if (title.isBlank() || content.isBlank()) {
                Toast.makeText(mContext, "标题和内容不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            note.title = title
            note.content = content
            note.save()
            finish()
        }
    }
}
