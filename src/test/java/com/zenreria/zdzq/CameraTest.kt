/*
 * Follows the camera check-in end to end. The notes tab's camera button asks for the camera
 * permission with a toast, CameraActivity asks the system camera for a preview, and PsSaveActivity
 * writes the photo under App's save path. Where no camera runs, a test sets BitmapHolder by hand.
 * The failing case replaces the save folder with a file.
 */
package com.zenreria.zdzq

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.provider.MediaStore
import com.zenreria.zdzq.activty.CameraActivity
import com.zenreria.zdzq.activty.PsSaveActivity
import com.zenreria.zdzq.fragment.Tab6Fragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import util.BitmapHolder

/** The camera check-in: permission, photo, and the saved picture. */
@RunWith(RobolectricTestRunner::class)
class CameraTest {
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun photoIsTakenAfterThePermissionAndSavedIntoTheSavePath() {
        val main = launch(MainActivity::class.java)
        (main.tab(2) as Tab6Fragment).binding.camera.performClick()
        // Idling lets the toast and the permission request take place.
        idle()
        assertEquals("请求相机权限:进行旅游拍照打卡", ShadowToast.getTextOfLatestToast())
        val asked = shadowOf(main).lastRequestedPermission
        // Only CAMERA is asked for.
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // Permissions are granted on the shadow, then the result is handed to the activity as the
        // system would after its dialog.
        app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val camera = next(CameraActivity::class.java)
        val request = shadowOf(camera).nextStartedActivityForResult
        // TakePicturePreview starts ACTION_IMAGE_CAPTURE and reads the bitmap from the result's
        // data extra.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        shadowOf(camera).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        // CameraActivity finishes once it has handed the bitmap on.
        assertTrue(camera.isFinishing)

        val save = next(PsSaveActivity::class.java)
        save.mBinding.btnSave.performClick()
        // The save is awaited by idling until the save screen finishes, at most 50 times.
        repeat(50) { if (!save.isFinishing) idle() }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(save).resultCode)
        // single() fails unless the save path holds exactly one file, and that file must not be
        // empty.
        val saved = File(App.getInstance().getSavePath()).listFiles()!!.single()
        assertTrue(saved.length() > 0)
    }

    @Test
    fun failedSaveSaysSoAndStaysOpen() {
        val dir = File(App.getInstance().getSavePath())
        // The folder is replaced by an empty file of the same name, so mkdirs fails, opening the
        // output throws inside runCatching, and saveBitmap returns null.
        dir.deleteRecursively()
        dir.writeText("")
        BitmapHolder.bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val save = launch(PsSaveActivity::class.java)
        save.mBinding.btnSave.performClick()
        // Idles until a toast appears, at most 50 times.
        repeat(50) { if (ShadowToast.getTextOfLatestToast() == null) idle() }
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast())
        // A failed save keeps the screen open.
        assertFalse(save.isFinishing)
    }

    @Test
    fun saveScreenClosesWithoutAPhoto() {
        BitmapHolder.bitmap = null
        // With no bitmap in BitmapHolder, PsSaveActivity finishes at once.
        assertTrue(launch(PsSaveActivity::class.java).isFinishing)
    }
}
