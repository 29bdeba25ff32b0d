package util

import android.view.View
import com.zenreria.zdzq.databinding.TopBarBinding

/** Shows the title; the back button shows only with an onBack. */
fun TopBarBinding.setupTitle(title: String?, onBack: (() -> Unit)? = null) {
    tvTitle.text = title
    btnBack.visibility = if (onBack == null) View.GONE else View.VISIBLE
    btnBack.setOnClickListener { onBack?.invoke() }
}
