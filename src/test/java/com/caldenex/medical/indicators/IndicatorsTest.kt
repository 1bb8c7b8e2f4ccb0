/*
 * Opens each indicator screen directly with the extras the patient hub would pass, and checks what
 * it renders from the test server: paged lipid readings, the day's uric acid readings, a physical
 * exam and its detail, and the heart panels with their trend chart page. The local helpers read
 * the paging list. rows subtracts the footer from the adapter's count, and row scrolls to a
 * position and forces a layout so that its view holder exists. The backend is reset and a login
 * runs before each test, and Koin is stopped after each one.
 */
package com.caldenex.medical.indicators

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldenex.medical.R
import com.caldenex.medical.TestServer
import com.caldenex.medical.call
import com.caldenex.medical.idle
import com.caldenex.medical.launch
import com.caldenex.medical.login
import com.caldenex.medical.token
import com.caldenex.medical.waitFor
import com.caldenex.medical.module.home.boolFat.BloodFatDataActivity
import com.caldenex.medical.module.home.heart.EnzymeActivity
import com.caldenex.medical.module.home.heart.HeartRehabilitationActivity
import com.caldenex.medical.module.home.heart.IndicatorIndexFragment
import com.caldenex.medical.module.home.heart.TrendChartFragment
import com.caldenex.medical.module.home.physical.PhysicalDataActivity
import com.caldenex.medical.module.home.physical.PhysicalDetailActivity
import com.caldenex.medical.module.home.uriAcid.UricAcidDataActivity
import com.caldenex.medical.widget.PhysicalDetailItem
import com.caldenex.medical.widget.PhysiqueBMI
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.google.android.material.tabs.TabLayout
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Lipids, uric acid, physical exams and the heart panels, opened with the extras the patient hub passes. */
@RunWith(RobolectricTestRunner::class)
class IndicatorsTest {
    private val server = TestServer.start()

    @Before
    fun setUp() {
        // Reset so records changed by other tests don't alter the row counts asserted here.
        server.backend().reset()
        login()
    }

    @After
    fun stopDi() = stopKoin()

    @Test
    fun lipidsLoadPageByPageToTheEnd() {
        val a = launch(BloodFatDataActivity::class.java, "iotUserId" to "u1001")
        val list = a.findViewById<LuRecyclerView>(R.id.recyclerView)
        // Ten rows make the first page; the remaining rows are only loaded by scrolling.
        waitFor { rows(list) == 10 }
        // The loading dialog must be dismissed once the first page is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("5.6mmol/L", text(list, 0, R.id.tvTcHValue))
        // Binding the last row and then reporting idle scroll triggers the next page, which adds
        // the last two rows.
        scrollToEnd(list)
        waitFor { rows(list) == 12 }
        assertEquals("2023-05-10", text(list, 11, R.id.tvDate))
        // Once no page remains, the footer's second child shows the all-loaded text.
        assertEquals(a.getString(R.string.str_common_prompt_all_loaded), ((list.footView as android.view.ViewGroup).getChildAt(1) as TextView).text)
    }

    @Test
    fun uricAcidListsTheReadingsOfTheDay() {
        val a = launch(UricAcidDataActivity::class.java, "iotUserId" to "u1001")
        val list = a.findViewById<LuRecyclerView>(R.id.recyclerView)
        waitFor { rows(list) == 2 }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Compared as a set, so the order of the two readings doesn't matter.
        assertEquals(setOf("398", "420"), (0..1).map { text(list, it, R.id.tvValue) }.toSet())
        assertEquals("μmol/L", text(list, 0, R.id.tvUnit))
    }

    @Test
    fun physicalExamOpensItsDetail() {
        val a = launch(PhysicalDataActivity::class.java, "iotUserId" to "u1001")
        val list = a.findViewById<LuRecyclerView>(R.id.recyclerView)
        waitFor { rows(list) == 1 }
        assertEquals("2024年03月20日", text(list, 0, R.id.tvDate))
        assertEquals("25.7", text(list, 0, R.id.tvBmi))
        // Clicking the row starts the detail screen with the record's recId as the id extra,
        // checked against the backend below.
        row(list, 0).performClick()
        val started = shadowOf(a).nextStartedActivity
        assertEquals(server.backend().records("physical")[0]["recId"].asString, started.getStringExtra("id"))
        // Built from the recorded intent, so the detail loads the same record.
        val d = Robolectric.buildActivity(PhysicalDetailActivity::class.java, started).setup().get()
        waitFor { d.findViewById<TextView>(R.id.tvBodyFraction).text.isNotEmpty() }
        assertEquals("身体状况得分：76", d.findViewById<TextView>(R.id.tvBodyFraction).text)
        assertEquals("身体生理年龄：66岁", d.findViewById<TextView>(R.id.tvAge).text)
        val bmi = d.findViewById<PhysicalDetailItem>(R.id.physicalBMI)
        // tvRange shows the value's grade; clicking the item reveals llRange, which holds the
        // reference range text.
        assertEquals("偏高", bmi.findCachedView<TextView>(R.id.tvRange).text)
        bmi.performClick()
        assertEquals(View.VISIBLE, bmi.findCachedView<View>(R.id.llRange).visibility)
        assertEquals("参考范围：18.5~24", bmi.findCachedView<TextView>(R.id.tvRangeExplain).text)
        assertEquals("正常", d.findViewById<PhysicalDetailItem>(R.id.physicalHeartRate).findCachedView<TextView>(R.id.tvRange).text)
        val physique = d.findViewById<PhysiqueBMI>(R.id.bmiPhysique)
        // Exactly one child of the physique widget is selected, the one matching the exam's BMI.
        assertEquals("超重", (0 until physique.childCount).map { physique.getChildAt(it) as TextView }.single { it.isSelected }.text)
    }

    @Test
    fun heartPanelListsValuesAndLoadsTheTrendChart() {
        // type 1 selects the coagulation panel, whose title is checked next.
        val a = launch(HeartRehabilitationActivity::class.java, "iotUserId" to "u1001", "type" to 1)
        assertEquals("凝血四项", a.findViewById<TextView>(R.id.tvWidgetTitle).text)
        // fragmentStack holds the values list at index 0 and the trend chart at index 1.
        val f = a.fragmentStack[0] as IndicatorIndexFragment
        waitFor { f.dataList.size == 2 }
        val list = f.requireView().findViewById<LuRecyclerView>(R.id.recyclerView)
        assertEquals("国际标准化比值  1.1", text(list, 0, R.id.internationalRatio))
        assertEquals("血浆D-二聚体  0.42mg/L", text(list, 0, R.id.plasmaDimer))
        a.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // Drains the main looper so the tab switch creates the chart fragment and its web view
        // loads the URL.
        idle()
        val web = (a.fragmentStack[1] as TrendChartFragment).requireView().findViewById<WebView>(R.id.webView)
        val url = shadowOf(web).lastLoadedUrl
        // The chart URL is the server root plus a hash route, with user, type and the login token
        // in its query.
        assertEquals(server.root() + "/appecharts/#/home?userId=u1001&type=1&Authorization=${token()}", url)
        // Fetched directly with the path in place of the hash, since a URL fragment is never sent
        // to the server; the page must contain the panel's trend table.
        val page = call(Request.Builder().url(server.root() + "/appecharts/home?userId=u1001&type=1&Authorization=${token()}"))
        assertTrue(page, page.contains("凝血四项趋势") && page.contains("<td>0.42</td>"))
    }

    @Test
    fun enzymesListAndAnotherDoctorsPatientShowsTheEmptyState() {
        val a = launch(EnzymeActivity::class.java, "iotUserId" to "u1001", "type" to 3)
        val f = a.fragmentStack[0] as IndicatorIndexFragment
        waitFor { f.dataList.size == 2 }
        assertEquals("210U/L", text(f.requireView().findViewById(R.id.recyclerView), 0, R.id.ldh))
        // u1007 is not this doctor's patient, so its fragment ends in status-view state 1 with an
        // empty list.
        val other = launch(EnzymeActivity::class.java, "iotUserId" to "u1007", "type" to 3)
        val g = other.fragmentStack[0] as IndicatorIndexFragment
        waitFor { g.statusView!!.currentState == 1 }
        assertTrue(g.dataList.isEmpty())
    }

    /**
     * LuRecyclerViewAdapter counts its footer as an item, so one is subtracted: 11 adapter items
     * mean 10 rows.
     */
    private fun rows(list: RecyclerView) = (list.adapter as com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter).let { it.itemCount - 1 }

    private fun row(list: RecyclerView, i: Int): View {
        // Scrolls and drains the looper, then measures and lays out at 1080x1920 so the holder at
        // i is bound; the !! throws if it is still not laid out.
        list.scrollToPosition(i); idle()
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun text(list: RecyclerView, i: Int, id: Int) = row(list, i).findViewById<TextView>(id).text.toString()

    private fun scrollToEnd(list: RecyclerView) {
        // Binds the last row and then reports the end of a scroll, as a user reaching the bottom
        // would.
        row(list, rows(list) - 1)
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
    }
}
