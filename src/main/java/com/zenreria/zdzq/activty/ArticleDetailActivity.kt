/*
 * A read-only screen. Both texts arrive as intent extras, so callers pass the whole content rather
 * than a row id.
 */
package com.zenreria.zdzq.activty

import android.content.Context
import android.content.Intent
import android.text.Html
import com.zenreria.zdzq.R
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.databinding.ActivityArticleDetailBinding
import util.setupTitle

/** Shows a title and its content, the content's HTML rendered. */
class ArticleDetailActivity : AdActivity<ActivityArticleDetailBinding>(R.layout.activity_article_detail) {

    companion object {
        fun start(context: Context, title: String, content: String) {
            context.startActivity(Intent(context, ArticleDetailActivity::class.java)
                .putExtra("title", title).putExtra("content", content))
        }
    }

    override fun init() {
        mBinding.topBar.setupTitle(intent.getStringExtra("title")) { finish() }
        // A missing content extra renders as empty text. COMPACT mode separates block elements
        // with single line breaks.
        mBinding.tvContent.text = Html.fromHtml(intent.getStringExtra("content") ?: "", Html.FROM_HTML_MODE_COMPACT)
    }
}
