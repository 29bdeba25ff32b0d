/*
 * Home tab that lists up to six stored articles and the travel entries carrying either of two
 * tags, both read from LitePal, plus links to more guides, more travel and one fixed travel entry.
 * Every tap only records a numeric action code, and for list rows the position, and then calls
 * showAd. Navigation happens in lazyLoad, which posts dispatchClickAction to open the matching
 * screen. clickAction and selectedPosition are the state shared between the tap handlers and that
 * dispatch.
 */
package com.zenreria.zdzq.fragment

import util.RecyclerLayouts
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zenreria.zdzq.R
import com.zenreria.zdzq.activty.ArticleActivity
import com.zenreria.zdzq.activty.ArticleDetailActivity
import com.zenreria.zdzq.ad.AdFragment
import com.zenreria.zdzq.adapter.ArticleAdapter
import com.zenreria.zdzq.adapter.TravelAdapter
import com.zenreria.zdzq.databinding.Fragment1HomeUiBinding
import com.zenreria.zdzq.entity.Article
import com.zenreria.zdzq.entity.Travel
import org.litepal.LitePal

class HomeFragment1 : AdFragment<Fragment1HomeUiBinding>() {
    private lateinit var mAdapter: ArticleAdapter<Article>
    private lateinit var travelAdapter: TravelAdapter
    /**
     * A value of -1 means no row is chosen; it is read only when clickAction is 1 or 3.
     */
    private var selectedPosition: Int = -1
    /**
     * Codes 1 to 5 map to the branches of dispatchClickAction. -1 matches none, so a dispatch
     * before any tap does nothing.
     */
    private var clickAction = -1

    override fun initViews() {
        loadBannerAd(binding.adContainer)
        mAdapter=ArticleAdapter(1) { holder, item ->
            Glide.with(mActivity).load(item.image)
                .into(holder.getView<ImageView>(R.id.img))
            holder.setText(R.id.tv_title, item.title)
            holder.setText(R.id.tv_content, ArticleAdapter.extractSummary(item.content, 50))
        }
        binding.rv1.adapter = mAdapter
        RecyclerLayouts.vertical(binding.rv1)
        // Only the first six rows LitePal returns are shown, and no ordering is specified.
        mAdapter.setList(LitePal.limit(6).find(Article::class.java))
        mAdapter.setOnItemClickListener { adapter, view, position ->
            clickAction = 1
            selectedPosition = position
            showAd()
        }
        binding.moreGuides.setOnClickListener {
            clickAction = 2
            showAd()
        }
        travelAdapter= TravelAdapter()
        binding.rv2.adapter = travelAdapter
        RecyclerLayouts.vertical(binding.rv2)
        // The two placeholders are bound to the two tag values, so rows matching either tag are
        // selected.
        travelAdapter.setList(LitePal.where("tag = ? or tag = ?","城乡风貌","人文景观").find(Travel::class.java))
        travelAdapter.setOnItemClickListener { adapter, view, position ->
            clickAction = 3
            selectedPosition = position
            showAd()
        }
        binding.timeTravel.setOnClickListener {
            clickAction = 4
            showAd()
        }
        binding.moreTravel.setOnClickListener {
            clickAction = 5
            showAd()
        }

    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Posting to the ad container's message queue runs the dispatch after pending main-thread
        // work instead of inside lazyLoad itself.
        binding.adContainer.post { dispatchClickAction() }
    }

    /** Opens the screen chosen by the last click. */
    private fun dispatchClickAction() {
        when (clickAction) {
            // selectedPosition indexes the adapter that recorded it: mAdapter for action 1,
            // travelAdapter for action 3.
            1 -> ArticleDetailActivity.start(mActivity, mAdapter.getItem(selectedPosition).title, mAdapter.getItem(selectedPosition).content)
            2 -> ArticleActivity.start(mActivity, "更多攻略", 1)
            3 -> ArticleDetailActivity.start(
                mActivity,
                travelAdapter.getItem(selectedPosition).title,
                travelAdapter.getItem(selectedPosition).content
            )
            4 -> {
                val travel = LitePal.where("tag = ?","时光之旅").findFirst(Travel::class.java)
                ArticleDetailActivity.start(mActivity, travel.title, travel.content)
            }
            5 -> ArticleActivity.start(mActivity, "更多旅游", 2)
        }
    }
}
