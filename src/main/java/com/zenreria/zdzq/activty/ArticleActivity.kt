/*
 * Fills one list from LitePal according to the type extra. On a tap it shows an interstitial and
 * opens the tapped row's detail once the ad closes. Travels and books are mapped into unsaved
 * Article objects, so one adapter and one detail screen serve all three kinds.
 */
package com.zenreria.zdzq.activty

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zenreria.zdzq.R
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.adapter.ArticleAdapter
import com.zenreria.zdzq.databinding.ActivityArticleBinding
import com.zenreria.zdzq.entity.Article
import com.zenreria.zdzq.entity.Travel
import com.zenreria.zdzq.entity.XSModel
import org.litepal.LitePal
import util.RecyclerLayouts
import util.setupTitle

/**
 * Lists by type: 1 every guide, 2 every travel, 3 the books of type 书籍优选1, 4 those of type
 * 更多书籍1, 5 those of the given category. A tap opens the row once the ad closes.
 */
class ArticleActivity : AdActivity<ActivityArticleBinding>(R.layout.activity_article) {

    companion object {
        /**
         * category is read only for type 5; the other types ignore it.
         */
        fun start(context: Context, title: String, type: Int, category: String = "") {
            context.startActivity(Intent(context, ArticleActivity::class.java)
                .putExtra("title", title).putExtra("type", type).putExtra("category", category))
        }
    }

    private lateinit var mAdapter: ArticleAdapter<Article>
    /**
     * Stays -1 until the first tap. It is set before showAd so that onAdClosed knows which row to
     * open.
     */
    private var selectedPosition = -1

    override fun init() {
        mBinding.topBar.setupTitle(intent.getStringExtra("title")) { finish() }
        mAdapter = ArticleAdapter(1) { holder, item ->
            Glide.with(this).load(item.image).into(holder.getView<ImageView>(R.id.img))
            holder.setText(R.id.tv_title, item.title)
            // The summary is the content with its HTML stripped, cut to 50 characters.
            holder.setText(R.id.tv_content, ArticleAdapter.extractSummary(item.content, 50))
        }
        mBinding.rv1.adapter = mAdapter
        RecyclerLayouts.vertical(mBinding.rv1)
        // Travels and books are shown as guides: title (or name), content and image.
        fun books(type: String?) = LitePal.where("type = ?", type ?: "").find(XSModel::class.java)
            .map { Article(it.name, it.content, it.image) }
        // A missing or unknown type falls to the else branch and lists every guide.
        mAdapter.setList(when (intent.getIntExtra("type", 1)) {
            2 -> LitePal.findAll(Travel::class.java).map { Article(it.title, it.content, it.image) }
            3 -> books("书籍优选1")
            4 -> books("更多书籍1")
            5 -> books(intent.getStringExtra("category"))
            else -> LitePal.findAll(Article::class.java)
        })
        mAdapter.setOnItemClickListener { adapter, view, position ->
            selectedPosition = position
            showAd()
        }
    }

    /**
     * Opens the detail with the row's title and full content. Books pass their name as the title,
     * since it was mapped into Article.title.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        val item = mAdapter.getItem(selectedPosition)
        ArticleDetailActivity.start(mContext, item.title, item.content)
    }
}
