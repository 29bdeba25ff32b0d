package com.zenreria.zdzq.activty

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import org.jetbrains.anko.startActivity
import util.BitmapHolder

/** Asks the system camera for a photo and hands it to PsSaveActivity; it closes either way. */
class CameraActivity : ComponentActivity() {
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap != null) {
            BitmapHolder.bitmap = bitmap
            startActivity<PsSaveActivity>()
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) takePhoto.launch(null)
    }
}
