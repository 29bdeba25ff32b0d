/*
 * Shows a short list of travel notes and routes most actions through an ad first. A tap, long
 * press, the more-notes button and the camera button each store an action code in type, plus the
 * row index for list rows, then call showAd(). lazyLoad reads those fields to edit, delete, list
 * all notes or open the camera. Adding a note skips this path and opens the editor at once.
 */
package com.zenreria.zdzq.fragment

import util.RecyclerLayouts
import util.PermissionHelper
import android.Manifest
import com.zenreria.zdzq.R
import com.zenreria.zdzq.activty.AddNoteActivity
import com.zenreria.zdzq.activty.CameraActivity
import com.zenreria.zdzq.activty.NoteActivity
import com.zenreria.zdzq.ad.AdFragment
import com.zenreria.zdzq.adapter.NoteAdapter
import com.zenreria.zdzq.databinding.Fragment1Tab3Binding
import com.zenreria.zdzq.entity.NoteEntity
import org.jetbrains.anko.startActivity
import org.litepal.LitePal
import util.setupTitle

class Tab6Fragment : AdFragment<Fragment1Tab3Binding>() {
    private lateinit var noteAdapter: NoteAdapter

    // pending action, carried out in lazyLoad once the ad is done
    private var type = -1
    private var currentPos = -1

    /**
     * Deletes the row at currentPos, then refills the adapter with every stored note rather than
     * the five-row limit used in onResume.
     */
    private fun deleteNote() {
        noteAdapter.getItem(currentPos).delete()
        noteAdapter.setList(LitePal.findAll(NoteEntity::class.java))
    }

    override fun initViews() {
        loadBannerAd(binding.adContainer)
        binding.topBar.setupTitle( "旅游笔记" )

        noteAdapter = NoteAdapter()
        binding.rv1.adapter = noteAdapter
        RecyclerLayouts.vertical(binding.rv1)
        noteAdapter.setOnItemClickListener { adapter, view, position ->
            type = 2
            currentPos = position
            showAd()
        }
        noteAdapter.setOnItemLongClickListener { adapter, view, position ->
            type = 3
            currentPos = position
            showAd()
            // Returning true marks the long press as handled.
            true
        }
        noteAdapter.setEmptyView(R.layout.empty_ui)

        binding.addNote.setOnClickListener {
            AddNoteActivity.start(mContext, "笔记")
        }

        binding.moreNotes.setOnClickListener {
            type = 4
            showAd()
        }

        binding.camera.setOnClickListener {
            type = 5
            showAd()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume after 500 ms, fetching at most five notes, so notes saved while
        // this screen was paused show up.
        binding.rv1.postDelayed({
            noteAdapter.setList(LitePal.limit(5).find(NoteEntity::class.java))
        }, 500)
    }

    override fun lazyLoad() {
        super.lazyLoad()
        binding.rv1.post {
            when (type) {
                2->{
                    // Passes the note's database id so the editor opens that existing note instead
                    // of a blank one.
                    AddNoteActivity.start(mContext, "笔记", noteAdapter.data[currentPos].id)
                }
                3->{
                    deleteNote()
                }
                4->{
                    NoteActivity.start(mContext)
                }
                5->{
                    // CameraActivity is started from the lambda handed to the permission helper
                    // along with the rationale text, not called directly.
                    PermissionHelper.requestPermission(mContext, "请求相机权限:进行旅游拍照打卡", {
                        requireActivity().startActivity<CameraActivity>()
                    }, Manifest.permission.CAMERA)
                }
            }
        }
    }
}
