/*
 * Checks ArticleAdapter's summary rule and the row adapters for cities, landscapes, towns, word
 * categories and tabs under Robolectric. Each adapter is hosted in a real RecyclerView, so the
 * tests can read row text, tap rows and compare what the callbacks received. Row taps report the
 * bound item itself, while tab taps report the TabItem id rather than the position.
 */
package com.zenreria.zdzq

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreria.zdzq.adapter.ArticleAdapter
import com.zenreria.zdzq.adapter.CityAdapter
import com.zenreria.zdzq.adapter.NewsAdapter
import com.zenreria.zdzq.adapter.TabAdapter
import com.zenreria.zdzq.adapter.TownHorizontalAdapter
import com.zenreria.zdzq.adapter.WordCategoryAdapter
import com.zenreria.zdzq.entity.citylandscape
import com.zenreria.zdzq.entity.town
import model.CityItem
import model.TabItem
import model.WordCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

/** The summary rule and the list adapters that no screen uses yet. */
@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    /**
     * The list becomes the content of a bare activity that has been set up, so its rows are
     * attached to a window before they are read or clicked.
     */
    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        return RecyclerView(host).apply {
            layoutManager = LinearLayoutManager(host)
            this.adapter = adapter
            host.setContentView(this)
        }
    }

    @Test
    fun summaryStripsHtmlAndCutsToTheLimit() {
        // Tags are removed and the text is cut to the limit: "Hello world" at 5 keeps "Hello", an
        // inline tag keeps the space that follows it, and blank input gives an empty summary.
        assertEquals("Hello", ArticleAdapter.extractSummary("<p>Hello world</p>", 5))
        assertEquals("Hi there", ArticleAdapter.extractSummary("<b>Hi</b> there", 50))
        assertEquals("", ArticleAdapter.extractSummary("  ", 5))
    }

    @Test
    fun rowsShowTheirItemsAndReportTaps() {
        val tapped = mutableListOf<Any>()
        // Each adapter takes its tap callback in the constructor. All three add to one list, so
        // both what was reported and the order can be checked.
        val cities = CityAdapter { tapped += it }.apply { setItems(listOf(CityItem("杭州", ""), CityItem("苏州", ""))) }
        val news = NewsAdapter { tapped += it }.apply { setItems(listOf(citylandscape("古镇", ""), citylandscape("老街", ""))) }
        val towns = TownHorizontalAdapter { tapped += it }.apply { setItems(listOf(town("a"), town("b"))) }
        val cityList = show(cities)
        val newsList = show(news)
        val townList = show(towns)
        assertEquals("苏州", cityList.row(1).text(R.id.name_text))
        assertEquals("老街", newsList.row(1).text(R.id.title_text))
        // Row 1 of each list is tapped in turn, so tapped must hold the second item of each,
        // compared as equal data objects.
        listOf(cityList, newsList, townList).forEach { it.row(1).performClick() }
        assertEquals(listOf(CityItem("苏州", ""), citylandscape("老街", ""), town("b")), tapped)
        // The town row is itself the ImageView, and it must hold a drawable after repeated idling.
        repeat(20) { idle() }
        assertNotNull((townList.row(0) as ImageView).drawable)
    }

    @Test
    fun wordCategoryTagShowsOnlyWhenAsked() {
        val adapter = WordCategoryAdapter()
        val list = show(adapter)
        // The list is shown and idled while still empty, so the checks below cover items set after
        // the adapter is already attached.
        idle()
        adapter.setItems(listOf(WordCategory("热门", true, "Hot", "热"), WordCategory("新", false, "New", "新")))
        assertEquals(View.VISIBLE, list.row(0).findViewById<View>(R.id.tv_tag).visibility)
        assertEquals("热门", list.row(0).text(R.id.tv_tag))
        // showTag false hides the tag with GONE, so it takes no space, while both titles still
        // show.
        assertEquals(View.GONE, list.row(1).findViewById<View>(R.id.tv_tag).visibility)
        assertEquals("New", list.row(1).text(R.id.tv_title_en))
        assertEquals("新", list.row(1).text(R.id.tv_title_cn))
    }

    @Test
    fun tabTapReportsTheTabIdAndMovesTheSelection() {
        val selected = mutableListOf<Int>()
        val list = show(TabAdapter { selected += it }.apply { setItems(listOf(TabItem(10, "首页"), TabItem(20, "书"), TabItem(30, "笔记"))) })
        list.row(2).performClick()
        // The second tap is on the tab that is already selected and is not reported again.
        list.row(2).performClick()
        idle()
        // The id 30 is reported, not the position 2.
        assertEquals(listOf(30), selected)
        // Only the selected tab's indicator is VISIBLE; the others are INVISIBLE and keep their
        // space.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE),
            (0..2).map { list.row(it).findViewById<View>(R.id.tab_indicator).visibility })
    }
}
