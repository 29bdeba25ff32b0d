// Stand-in for LitePal, which no registry here serves: stores LitePalSupport objects in SQLite
// (android.database.sqlite), one table per class with a column per field and an id key.
package org.litepal

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import org.litepal.crud.LitePalSupport

object LitePal {
    internal lateinit var db: SQLiteDatabase
    private val tables = HashSet<Class<*>>()

    fun initialize(context: Context) {
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null)
        tables.clear()
    }

    fun <T> findAll(modelClass: Class<T>): List<T> = Query(null, emptyArray(), null).find(modelClass)

    fun limit(value: Int) = Query(null, emptyArray(), value)

    fun where(sql: String, vararg args: String) = Query(sql, args, null)

    /** The stored fields of a class, "id" among them when it declares one. */
    internal fun fields(modelClass: Class<*>): List<Field> =
        modelClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.onEach { it.isAccessible = true }

    /** Creates the class's table the first time it is used, and returns its name. */
    internal fun table(modelClass: Class<*>): String {
        if (tables.add(modelClass)) {
            val columns = fields(modelClass).filter { it.name != "id" }.joinToString("") { ", ${it.name}" }
            db.execSQL("CREATE TABLE IF NOT EXISTS ${modelClass.simpleName} (id INTEGER PRIMARY KEY AUTOINCREMENT$columns)")
        }
        return modelClass.simpleName
    }

    class Query(private val where: String?, private val args: Array<out String>, private val limit: Int?) {
        fun <T> find(modelClass: Class<T>): List<T> =
            db.query(table(modelClass), null, where, args, null, null, "id", limit?.toString()).use { cursor ->
                val rows = ArrayList<T>()
                val fields = fields(modelClass)
                val columns = fields.map { cursor.getColumnIndexOrThrow(it.name) }
                val idColumn = cursor.getColumnIndexOrThrow("id")
                while (cursor.moveToNext()) {
                    val row = modelClass.getDeclaredConstructor().newInstance()
                    fields.forEachIndexed { i, field ->
                        field.set(row, if (field.type == String::class.java) cursor.getString(columns[i]) else cursor.getLong(columns[i]))
                    }
                    (row as LitePalSupport).baseObjId = cursor.getLong(idColumn)
                    rows.add(row)
                }
                rows
            }

        /** The first match, or null when nothing matches. */
        @Suppress("UNCHECKED_CAST")
        fun <T> findFirst(modelClass: Class<T>): T = Query(where, args, 1).find(modelClass).firstOrNull() as T
    }
}
