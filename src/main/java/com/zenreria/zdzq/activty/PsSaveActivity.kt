/*
 * Shows the bitmap held in BitmapHolder and saves it to the app's save path after an ad. The first
 * Save tap asks for storage permission. On grant, it marks the button in pendingView and shows an
 * ad. When the ad closes, the bitmap is written on a background thread. On the UI thread a toast
 * then reports the outcome, and on success the screen returns RESULT_OK. With no bitmap in the
 * holder the screen closes immediately.
 */
package com.zenreria.zdzq.activty

import android.Manifest
import android.view.View
import android.widget.Toast
import com.zenreria.zdzq.R
import com.zenreria.zdzq.App
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.databinding.ActivityPsSaveBinding
import kotlin.concurrent.thread
import util.BitmapHolder
import util.ImageSaver
import util.PermissionHelper

class PsSaveActivity :AdActivity<ActivityPsSaveBinding>(R.layout.activity_ps_save){

    /**
     * Holds the result of the last save attempt: a file path on success, null on failure or before
     * any save.
     */
    private var savedPath: String? = null
    /**
     * Records that the ad was requested by the save button. Feedback and finishing in onAdClosed
     * only happen when it matches, and it is cleared afterwards.
     */
    private var pendingView: View? = null

    override fun init() {
        mBinding.topBar.tvTitle.text = "保存"
        mBinding.topBar.btnRight.visibility = View.GONE
        mBinding.topBar.btnBack.setOnClickListener { finish() }

        val bmp = BitmapHolder.bitmap
        // Finishing here returns before any listener or banner is set up.
        if (bmp == null) {
            finish()
            return
        }
        mBinding.ivImage.setImageBitmap(bmp)

        mBinding.btnSave.setOnClickListener{
            // The first tap saves. Once savedPath is set, a later tap returns RESULT_OK and
            // closes without saving again.
            if (savedPath.isNullOrEmpty()) {
                PermissionHelper.requestPermission(
                    this@PsSaveActivity,
                    "请求存储权限：用于文件保存",
                    object : PermissionHelper.Callback{
                        override fun onGranted() {
                            pendingView = mBinding.btnSave
                            showAd()
                        }
                    },
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }else{
                setResult(RESULT_OK)
                finish()
            }
        }
        // Both banner views are passed to the base class helper.
        showBanner(mBinding.bannerView, findViewById(R.id.bannerView2))
    }

    override fun onAdClosed() {
        super.onAdClosed()
        mBinding.topBar.tvTitle.post {
            showLoading("")
            // The disk write runs off the UI thread. savedPath is assigned on that thread and read
            // only inside runOnUiThread after the write completes.
            thread {
                savedPath = ImageSaver.saveBitmap(this@PsSaveActivity, BitmapHolder.bitmap, App.getInstance().getSavePath())

                runOnUiThread {
                    hideLoading()
                    // The save above runs on every ad close, but only a close started by the save
                    // button shows a toast or finishes the screen.
                    if(pendingView == mBinding.btnSave)  {
                        if (savedPath == null) {
                            Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show()
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                    pendingView = null
                }
            }
        }
    }

}
