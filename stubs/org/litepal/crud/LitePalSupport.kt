// Stand-in for LitePal's LitePalSupport (see org.litepal.LitePal): save() inserts a new row, or
// updates the row once the object has an id; delete() removes it.
package org.litepal.crud

import android.content.ContentValues
import org.litepal.LitePal

open class LitePalSupport {
    internal var baseObjId: Long = 0
        set(value) {
            field = value
            idField()?.set(this, value)
        }

    private fun idField() = LitePal.fields(javaClass).find { it.name == "id" }

    private fun id(): Long = idField()?.get(this) as Long? ?: baseObjId

    fun save(): Boolean {
        val values = ContentValues()
        LitePal.fields(javaClass).filter { it.name != "id" }.forEach { values.put(it.name, it.get(this)?.toString()) }
        val table = LitePal.table(javaClass)
        val id = id()
        if (id > 0) LitePal.db.update(table, values, "id = ?", arrayOf(id.toString()))
        else baseObjId = LitePal.db.insert(table, null, values)
        return true
    }

    fun delete(): Int = LitePal.db.delete(LitePal.table(javaClass), "id = ?", arrayOf(id().toString()))
}
