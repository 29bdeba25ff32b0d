/*
 * Shows a reading tab with a horizontal category strip, a three-column grid of picked books, a
 * vertical list of more books and two "more" buttons. Each click does not navigate itself: it
 * stores an action code in type and, for list rows, the tapped index in currentPos, then calls
 * showAd(). lazyLoad reads those two fields and opens the matching screen, so they are the state
 * shared between the click handlers and navigation.
 */
package com.zenreria.zdzq.fragment

import util.RecyclerLayouts
import display.DensityUtils
import com.zenreria.zdzq.activty.ArticleActivity
import com.zenreria.zdzq.activty.ArticleDetailActivity
import com.zenreria.zdzq.ad.AdFragment
import com.zenreria.zdzq.adapter.Tab2Adapter
import com.zenreria.zdzq.adapter.XSAdapter
import com.zenreria.zdzq.databinding.Fragment1Tab2Binding
import com.zenreria.zdzq.entity.Tab2Entity
import com.zenreria.zdzq.entity.XSModel
import com.zenreria.zdzq.util.decoration.GridSpaceItemDecoration
import org.litepal.LitePal
import util.setupTitle

class Tab5Fragment : AdFragment<Fragment1Tab2Binding>() {
    private lateinit var tab2Adapter: Tab2Adapter
    private lateinit var xsAdapter1: XSAdapter
    private lateinit var xsAdapter2: XSAdapter
    /**
     * Row index into whichever adapter type points at; it is shared by all three lists, so it only
     * has meaning alongside type 1, 2 or 3.
     */
    private var currentPos: Int = -1
    // pending action, carried out in lazyLoad once the ad is done
    private var type: Int = -1
    override fun initViews() {
        binding.topBar.setupTitle( "读万卷书" )
        loadBannerAd(binding.adContainer )

        tab2Adapter = Tab2Adapter()
        binding.rv1.adapter = tab2Adapter
        RecyclerLayouts.horizontal(binding.rv1)
        tab2Adapter.setList(Tab2Entity.data)
        tab2Adapter.setOnItemClickListener { adapter, view, position ->
            type = 1
            currentPos = position
            showAd()
        }

        xsAdapter1 = XSAdapter(1)
        binding.rv2.adapter = xsAdapter1
        RecyclerLayouts.grid(binding.rv2,3)
        // Three-column spacing given as 13 dp and 18 dp, converted to pixels for the current
        // screen density.
        binding.rv2.addItemDecoration(GridSpaceItemDecoration(3, DensityUtils.dp2px(mActivity, 13), DensityUtils.dp2px(mActivity, 18)))
        xsAdapter1.setList(LitePal.where("type = ?", "书籍优选1").find(XSModel::class.java))
        xsAdapter1.setOnItemClickListener { adapter, view, position ->
            type = 2
            currentPos = position
            showAd()
        }

        xsAdapter2 = XSAdapter(2)
        binding.rv3.adapter = xsAdapter2
        RecyclerLayouts.vertical(binding.rv3)
        xsAdapter2.setList(LitePal.where("type = ?", "更多书籍1").find(XSModel::class.java))
        xsAdapter2.setOnItemClickListener { adapter, view, position ->
            type = 3
            currentPos = position
            showAd()
        }

        binding.moreSelected.setOnClickListener {
            type = 4
            showAd()
        }

        binding.moreBooks.setOnClickListener {
            type = 5
            showAd()
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Posting runs the navigation on a later pass of the main message queue. While type is
        // still -1, no branch matches and nothing happens.
        binding.adContainer.post {
            when (type) {
                1->{
                    // The category item's type is passed as both first and last argument, with 5
                    // between; tapping row 0 reads tab2Adapter.getItem(0) twice.
                    ArticleActivity.start(mActivity, tab2Adapter.getItem(currentPos).type, 5, tab2Adapter.getItem(currentPos).type)
                }
                2->{
                    ArticleDetailActivity.start(mContext, xsAdapter1.getItem(currentPos).name, xsAdapter1.getItem(currentPos).content)
                }
                3->{
                    ArticleDetailActivity.start(mContext, xsAdapter2.getItem(currentPos).name, xsAdapter2.getItem(currentPos).content)
                }
                4->{
                    // Buttons record no position, so these branches use fixed titles with codes 3
                    // and 4 instead of currentPos.
                    ArticleActivity.start(mActivity, "书籍优选", 3)
                }
                5->{
                    ArticleActivity.start(mActivity, "更多数据", 4)
                }
            }
        }
    }
}
