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
                val fields = rows.getJSONArray(0)
                for (i in 1 until rows.length()) {
                    val entity = entityClass.getDeclaredConstructor().newInstance() as LitePalSupport
                    for (f in 0 until fields.length()) {
                        entityClass.getDeclaredField(fields.getString(f)).apply { isAccessible = true }
                            .set(entity, rows.getJSONArray(i).getString(f))
                    }
                    entity.save()
                }
            }
        }
    }
}
