/*
 * A generic list adapter for article rows. Its layout is picked by layoutType: 2 uses
 * item_article_1 and any other value uses item_article. Binding each row is left entirely to the
 * bindData lambda.
 */
package com.zenreria.zdzq.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreria.zdzq.R
import org.jsoup.Jsoup

class ArticleAdapter <T>(
    private val layoutType: Int,
    private val bindData: (BaseViewHolder, T) -> Unit
) : BaseQuickAdapter<T, BaseViewHolder>(
    when (layoutType) {
        1 -> R.layout.item_article
        2 -> R.layout.item_article_1
        else -> R.layout.item_article
    }
) {
    override fun convert(holder: BaseViewHolder, item: T) {
        bindData(holder, item)
    }

    // Every row reports the same view type, the one chosen at construction.
    override fun getItemViewType(position: Int): Int = layoutType
    companion object {
        /**
         * Strips HTML with Jsoup and truncates the text. For example, "<p>Hello world</p>" with
         * limit 5 gives "Hello". Blank input returns "" without parsing.
         */
        fun extractSummary(str: String, limit: Int): String {
            if (str.isBlank()) return ""
            val plain = Jsoup.parse(str).text()
            return if (plain.length > limit) plain.substring(0, limit) else plain
        }
    }
}
