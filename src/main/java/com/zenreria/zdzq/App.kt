package com.zenreria.zdzq

import android.app.Application
import android.os.Environment
import com.zenreria.zdzq.entity.Article
import org.json.JSONObject
import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

/**
 * Sets LitePal up and, on an empty database, stores the guides, travels and books of
 * assets/data.json: for each entity class, a row of field names, then one row per item.
 */
class App : Application() {

    companion object {
        private lateinit var instance: App
        fun getInstance() = instance
    }

    /** The folder that saved pictures go to. */
    fun getSavePath(): String = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.path

    override fun onCreate() {
        super.onCreate()
        instance = this
        LitePal.initialize(this)
        if (LitePal.limit(1).find(Article::class.java).isEmpty()) {
            val data = JSONObject(assets.open("data.json").bufferedReader().readText())
            for (name in data.keys()) {
                val entityClass = Class.forName("com.zenreria.zdzq.entity.$name")
                val rows = data.getJSONArray(name)
                val fieldNames = rows.getJSONArray(0)
                val fields = (0 until fieldNames.length()).map {
                    entityClass.getDeclaredField(fieldNames.getString(it)).apply { isAccessible = true }
                }
                for (i in 1 until rows.length()) {
                    val entity = entityClass.getDeclaredConstructor().newInstance() as LitePalSupport
                    val row = rows.getJSONArray(i)
                    fields.forEachIndexed { f, field -> field.set(entity, row.getString(f)) }
                    entity.save()
                }
            }
        }
    }
}
