package util

import android.graphics.Bitmap

/** Hands the camera's photo to PsSaveActivity. */
object BitmapHolder {
    var bitmap: Bitmap? = null
}
