/*
 * Builds a one-row grid of three tabs over a fragment container. A tap replaces the container's
 * fragment with one of the three instances held in tabs, which are created once with the activity.
 */
package com.zenreria.zdzq

import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.adapter.TabAdapter
import com.zenreria.zdzq.databinding.ActivityMainBinding
import com.zenreria.zdzq.fragment.HomeFragment1
import com.zenreria.zdzq.fragment.Tab5Fragment
import com.zenreria.zdzq.fragment.Tab6Fragment
import model.TabItem
import util.RecyclerLayouts

/** The launcher: a tab bar over the home, books and notes tabs; the home tab shows first. */
class MainActivity : AdActivity<ActivityMainBinding>(R.layout.activity_main) {
    private val tabs = listOf(HomeFragment1(), Tab5Fragment(), Tab6Fragment())

    override fun init() {
        val tabAdapter = TabAdapter { showTab(it) }
        mBinding.tabs.adapter = tabAdapter
        RecyclerLayouts.grid(mBinding.tabs, tabs.size)
        // Each TabItem id goes to showTab and is used as an index into tabs, so the ids must match
        // the list positions 0 to 2.
        tabAdapter.setItems(listOf(TabItem(0, "首页"), TabItem(1, "读万卷书"), TabItem(2, "旅游笔记")))
        showTab(0)
    }

    private fun showTab(id: Int) {
        supportFragmentManager.beginTransaction().replace(R.id.container, tabs[id]).commit()
    }
}
