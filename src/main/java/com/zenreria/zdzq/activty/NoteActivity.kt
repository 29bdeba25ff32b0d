/*
 * Lists the notes stored through LitePal and runs a tap or long-press action only after an ad has
 * been shown and closed. Each press records the row and the action in fields and calls showAd().
 * onAdClosed reads those fields to act. A tap opens the note in AddNoteActivity by its id. A long
 * press deletes the note and reloads the list. onResume reloads the list from the database each
 * time the screen comes back.
 */
package com.zenreria.zdzq.activty

import android.content.Context
import com.zenreria.zdzq.R
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.adapter.NoteAdapter
import com.zenreria.zdzq.databinding.ActivityArticleBinding
import com.zenreria.zdzq.entity.NoteEntity
import org.jetbrains.anko.startActivity
import org.litepal.LitePal
import util.RecyclerLayouts
import util.setupTitle

class NoteActivity:AdActivity<ActivityArticleBinding>(R.layout.activity_article) {

    companion object{
        fun start(mContext: Context) {
            mContext.startActivity<NoteActivity>()
        }
    }
    private lateinit var noteAdapter: NoteAdapter
    /**
     * Set by the click listeners and read in onAdClosed. Both fields are -1 until the first press.
     */
    private var selectedPosition = -1
    // 2 = open the note, 3 = delete the note
    private var actionType = -1

    override fun init() {
        mBinding.topBar.setupTitle("旅游笔记") { finish() }
        noteAdapter = NoteAdapter()
        noteAdapter.run {
            mBinding.rv1.adapter = this
            RecyclerLayouts.vertical(mBinding.rv1)
            setOnItemClickListener { adapter, view, position ->
                actionType = 2
                selectedPosition = position
                showAd()
            }
            // Returning true (below) consumes the long press, so the same gesture does not also
            // fire the tap listener and overwrite actionType with 2.
            setOnItemLongClickListener { adapter, view, position ->
                actionType = 3
                selectedPosition = position
                showAd()
                true
            }
            // Shown by the adapter whenever the list from the database is empty.
            setEmptyView(R.layout.empty_ui)
        }

    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Posting runs the action on a later pass of the UI loop, after the ad-close handling in
        // the base class has finished.
        mBinding.rv1.post{
            when (actionType) {
                2 -> {
                    AddNoteActivity.start(mContext,"笔记",
                        noteAdapter.data[selectedPosition].id
                    )
                }

                3 -> {
                    // The row is deleted from the database, and then the whole list is re-queried
                    // rather than removing one item from the adapter.
                    noteAdapter.getItem(selectedPosition).delete()
                    noteAdapter.setList(LitePal.findAll(NoteEntity::class.java))
                }
                else -> {
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading after every resume picks up notes added or edited in AddNoteActivity; the load
        // waits 500 ms after resume.
        mBinding.rv1.postDelayed({
            noteAdapter.setList(LitePal.findAll(NoteEntity::class.java))
        }, 500)
    }

}
