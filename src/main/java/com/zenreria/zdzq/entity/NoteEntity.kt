/*
 * A LitePal note row; AddNoteActivity treats id 0 as new.
 */
package com.zenreria.zdzq.entity

import org.litepal.crud.LitePalSupport

class NoteEntity(var id: Long = 0, var title: String = "", var content: String = "") : LitePalSupport()
