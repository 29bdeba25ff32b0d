/*
 * Drives the app as a user would: the launcher, the home and books tabs, and the list and detail
 * screens they open. main is created lazily once per test instance, and JUnit makes a new instance
 * for each test, so each test starts from a fresh MainActivity. Expected texts come from the data
 * the app stores at start plus the rows a test saves itself.
 */
package com.zenreria.zdzq

import android.widget.TextView
import com.zenreria.zdzq.activty.ArticleActivity
import com.zenreria.zdzq.activty.ArticleDetailActivity
import com.zenreria.zdzq.entity.Article
import com.zenreria.zdzq.fragment.HomeFragment1
import com.zenreria.zdzq.fragment.Tab5Fragment
import com.zenreria.zdzq.fragment.Tab6Fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The launcher, its home and books tabs, and the list and detail screens they open. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val main by lazy { launch(MainActivity::class.java) }

    /**
     * Reads tv_title from every row up to the adapter's item count, so each row must be bound.
     */
    private fun titles(screen: ArticleActivity) =
        (0 until screen.mBinding.rv1.adapter!!.itemCount).map { screen.mBinding.rv1.row(it).text(R.id.tv_title) }

    /**
     * Takes the next detail screen and reads its top bar title.
     */
    private fun openedTitle() = next(ArticleDetailActivity::class.java).mBinding.topBar.tvTitle.text.toString()

    @Test
    fun launcherShowsHomeAndSwitchesTabs() {
        val app = RuntimeEnvironment.getApplication()
        // The manifest's launcher must be MainActivity.
        assertEquals(MainActivity::class.java.name, app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className)
        // The home tab is in the container at launch because init() calls showTab(0).
        assertEquals(HomeFragment1::class.java, main.supportFragmentManager.findFragmentById(R.id.container)!!.javaClass)
        assertEquals("读万卷书", (main.tab(1) as Tab5Fragment).binding.topBar.tvTitle.text.toString())
        assertEquals("旅游笔记", (main.tab(2) as Tab6Fragment).binding.topBar.tvTitle.text.toString())
        assertEquals(HomeFragment1::class.java, main.tab(0).javaClass)
    }

    @Test
    fun homeListsSixGuidesAndTwoTagsOfTravelsAndOpensThem() {
        // Four guides are saved before main is first used, so they exist when the home tab loads.
        // The full list later counts 7, which means 3 guides were already stored, while home shows
        // only six.
        repeat(4) { Article("攻略$it", "<p>正文$it</p>").save() }
        val home = (main.supportFragmentManager.findFragmentById(R.id.container) as HomeFragment1).binding
        // The banner slot's first child is a TextView reading 广告.
        assertEquals("广告", (home.adContainer.getChildAt(0) as TextView).text)
        assertEquals(6, home.rv1.adapter!!.itemCount)
        assertEquals(listOf("江南水乡", "古城城墙"), (0..1).map { home.rv2.row(it).text(R.id.tv_title) })
        assertEquals(2, home.rv2.adapter!!.itemCount)

        home.rv1.row(1).performClick()
        assertEquals("如何避开人流高峰", openedTitle())
        home.rv2.row(1).performClick()
        assertEquals("古城城墙", openedTitle())
        // timeTravel opens a detail screen directly. Its HTML body renders to this plain text, and
        // trim removes the whitespace around it.
        home.timeTravel.performClick()
        val detail = next(ArticleDetailActivity::class.java)
        assertEquals("百年老街", detail.mBinding.topBar.tvTitle.text.toString())
        assertEquals("老照片里的街道今天依旧热闹，走一走便回到了从前。", detail.mBinding.tvContent.text.trim().toString())

        // moreGuides lists every guide in stored order: 3 + 4 = 7 rows, and the last row, 6, is
        // the last one saved.
        home.moreGuides.performClick()
        val guides = next(ArticleActivity::class.java)
        assertEquals(7, titles(guides).size)
        guides.mBinding.rv1.row(6).performClick()
        assertEquals("攻略3", openedTitle())
        home.moreTravel.performClick()
        // The full travel list has three rows, one more than the home list's two, in the same
        // order.
        assertEquals(listOf("江南水乡", "古城城墙", "百年老街"), titles(next(ArticleActivity::class.java)))
    }

    @Test
    fun booksTabOpensCategoriesAndBooks() {
        val books = (main.tab(1) as Tab5Fragment).binding
        // Five category rows are shown. Row 2 opens a list titled with its category that holds
        // only that category's one book.
        assertEquals(5, books.rv1.adapter!!.itemCount)
        books.rv1.row(2).performClick()
        val category = next(ArticleActivity::class.java)
        assertEquals("科幻类", category.mBinding.topBar.tvTitle.text.toString())
        assertEquals(listOf("星海远航"), titles(category))

        // rv2 and rv3 rows open details directly, and they match the lists below: 背包里的世界 is the
        // second selected book, 慢游指南 the only one of the more-books list.
        books.rv2.row(1).performClick()
        assertEquals("背包里的世界", openedTitle())
        books.rv3.row(0).performClick()
        assertEquals("慢游指南", openedTitle())
        books.moreSelected.performClick()
        assertEquals(listOf("行走的山河", "背包里的世界", "城市的记忆"), titles(next(ArticleActivity::class.java)))
        books.moreBooks.performClick()
        assertEquals(listOf("慢游指南"), titles(next(ArticleActivity::class.java)))
    }
}
