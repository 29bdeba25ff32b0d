/*
 * Gives each tab its binding without per-class inflate code: the type argument names the binding
 * class, whose static inflate method builds the view before initViews runs.
 */
package com.zenreria.zdzq.ad

import ads.AdNetwork
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the tabs: inflates the binding B, then calls initViews(). lazyLoad() runs on the first
 * resume and again each time an ad started by showAd() closes.
 */
abstract class AdFragment<B : ViewBinding> : Fragment() {
    lateinit var binding: B
    val mActivity get() = requireActivity()
    val mContext get() = requireContext()
    /**
     * Nothing here clears this flag, so on one instance the resume path runs lazyLoad only once.
     */
    private var loaded = false

    abstract fun initViews()

    open fun lazyLoad() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The subclass must extend AdFragment directly with a concrete binding class, since only
        // its direct superclass's type argument is read. attachToParent is false because the
        // fragment manager adds the root itself.
        binding = bindingClass(this).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
            Boolean::class.javaPrimitiveType).invoke(null, inflater, container, false) as B
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
    }

    fun loadBannerAd(container: ViewGroup) = AdNetwork.showBanner(container)

    fun showAd() = AdNetwork.showInterstitial(mActivity) { lazyLoad() }
}
