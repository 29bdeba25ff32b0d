/*
 * Covers notes from the notes tab: the empty state, adding with refusal of blank fields, editing
 * by tap and deleting by long press, and the same on NoteActivity's full list. stored() reads
 * every note from LitePal as title:content, so the tests compare the database and not just the
 * rows. controller keeps the MainActivity lifecycle in hand so a test can pause and resume it.
 */
package com.zenreria.zdzq

import android.view.ViewGroup
import android.widget.TextView
import com.zenreria.zdzq.activty.AddNoteActivity
import com.zenreria.zdzq.activty.NoteActivity
import com.zenreria.zdzq.entity.NoteEntity
import com.zenreria.zdzq.fragment.Tab6Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The notes tab, AddNoteActivity and NoteActivity. */
@RunWith(RobolectricTestRunner::class)
class NotesTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun notesTab() = controller.get().tab(2) as Tab6Fragment

    private fun stored() = LitePal.findAll(NoteEntity::class.java).map { it.title + ":" + it.content }

    private fun write(screen: AddNoteActivity, title: String, content: String) {
        screen.mBinding.etTitle.setText(title)
        screen.mBinding.etContent.setText(content)
        screen.mBinding.btnSave.performClick()
    }

    @Test
    fun notesAreAddedRefusedEditedAndDeletedFromTheTab() {
        val notes = notesTab().binding
        // With no notes, row 0 is an empty view whose first child reads 暂无数据.
        assertEquals("暂无数据", ((notes.rv1.row(0) as ViewGroup).getChildAt(0) as TextView).text)

        notes.addNote.performClick()
        val add = next(AddNoteActivity::class.java)
        // A title of one space counts as blank, so it is refused with a toast and the screen stays
        // open. An empty content is refused too and stores nothing.
        write(add, " ", "西湖")
        assertEquals("标题和内容不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)
        write(add, "杭州", "")
        assertEquals(listOf<String>(), stored())
        write(add, "杭州", "西湖")
        assertTrue(add.isFinishing)
        // A second note is saved straight to LitePal. After pause and resume, the tab lists it as
        // row 1, after 杭州.
        NoteEntity(title = "苏州", content = "园林").save()
        controller.pause().resume()
        idle()
        assertEquals("苏州", notes.rv1.row(1).text(R.id.tv_title))

        notes.rv1.row(1).performClick()
        val edit = next(AddNoteActivity::class.java)
        assertEquals("园林", edit.mBinding.etContent.text.toString())
        // Editing keeps the note's id, so the stored row is updated rather than a third row being
        // added.
        write(edit, "苏州", "拙政园")
        assertEquals(listOf("杭州:西湖", "苏州:拙政园"), stored())

        // A long press on row 0 removes 杭州 from both LitePal and the list.
        notes.rv1.row(0).performLongClick()
        idle()
        assertEquals(listOf("苏州:拙政园"), stored())
        assertEquals(1, notes.rv1.adapter!!.itemCount)
    }

    @Test
    fun noteActivityListsEditsAndDeletesEveryNote() {
        // Six notes are saved, and NoteActivity lists all six.
        repeat(6) { NoteEntity(title = "笔记$it", content = "内容$it").save() }
        notesTab().binding.moreNotes.performClick()
        val list = next(NoteActivity::class.java).mBinding.rv1
        assertEquals(6, list.adapter!!.itemCount)
        list.row(5).performClick()
        assertEquals("笔记5", next(AddNoteActivity::class.java).mBinding.etTitle.text.toString())
        // Row 5 first opens the editor with that note. A long press on it then deletes it from
        // LitePal and from the list, so 6 become 5.
        list.row(5).performLongClick()
        idle()
        assertEquals(5, LitePal.findAll(NoteEntity::class.java).size)
        assertEquals(5, list.adapter!!.itemCount)
    }
}
