package util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import java.io.File

object ImageSaver {
    /** Writes the bitmap as a JPEG into dir and returns the file's path, or null when it can't. */
    fun saveBitmap(context: Context, bitmap: Bitmap?, dir: String): String? {
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        file.parentFile?.mkdirs()
        val written = runCatching { file.outputStream().use { bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        if (written.getOrNull() != true) return null
        MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
        return file.path
    }
}
