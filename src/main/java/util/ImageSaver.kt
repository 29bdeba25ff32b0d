package util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import java.io.File

object ImageSaver {
    /** Writes the bitmap as a JPEG into dir and returns the file's path. */
    fun saveBitmap(context: Context, bitmap: Bitmap?, dir: String): String {
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
        return file.path
    }
}
