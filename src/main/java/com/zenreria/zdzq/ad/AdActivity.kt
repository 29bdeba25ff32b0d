package com.zenreria.zdzq.ad

import ads.AdNetwork
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/** The view binding class that a screen names as its base's type argument. */
internal fun bindingClass(screen: Any) =
    (screen.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>

/**
 * Base of the screens: shows layoutId through its binding B, then calls init(). showAd() runs an
 * interstitial and calls onAdClosed() when it closes.
 */
abstract class AdActivity<B : ViewBinding>(private val layoutId: Int) : FragmentActivity() {
    lateinit var mBinding: B
    val mContext: Context get() = this
    private var loading: ProgressDialog? = null

    abstract fun init()

    open fun onAdClosed() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        mBinding = bindingClass(this).getMethod("bind", android.view.View::class.java).invoke(null, root) as B
        init()
    }

    fun showAd() = AdNetwork.showInterstitial(this) { onAdClosed() }

    fun showBanner(vararg containers: ViewGroup) = containers.forEach { AdNetwork.showBanner(it) }

    fun showLoading(text: String) {
        loading = ProgressDialog.show(this, null, text)
    }

    fun hideLoading() {
        loading?.dismiss()
    }
}
