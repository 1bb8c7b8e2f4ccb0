package com.caldenex.medical.bpbs

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.gallery.DateUtils
import com.caldenex.medical.R
import com.caldenex.medical.bpbs.Kit.frag
import com.caldenex.medical.bpbs.Kit.open
import com.caldenex.medical.bpbs.Kit.waitFor
import com.caldenex.medical.dialog.ConfirmDialog2
import com.caldenex.medical.module.home.bloodSugar.*
import com.caldenex.medical.widget.selecter.ComplicationSelecterView
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class BloodSugarTest {
    @Before fun login() = Kit.login()

    @Test fun hostShowsTheColourLegendAndTheMonthTablePagesTwoMonthsBack() {
        val a = open(BloodSugarActivity::class.java)
        a.findViewById<View>(R.id.llRight).performClick(); Kit.idle()
        assertTrue(a.supportFragmentManager.findFragmentByTag("confirm") is ConfirmDialog2)
        val t = a.frag(BSTableFragment::class.java)
        waitFor { t.dataList.isNotEmpty() }
        val left = t.requireView().findViewById<View>(R.id.btnLeft)
        assertFalse(t.requireView().findViewById<View>(R.id.btnRight).isEnabled)
        repeat(2) { Kit.pause(); left.performClick() }
        assertFalse(left.isEnabled)
        assertEquals(DateUtils.formatYearMonth(Date(), -2), t.requireView().findViewById<TextView>(R.id.tvDate).text.toString())
    }

    @Test fun trendCountsTheReadingsOfTheChosenType() {
        val f = open(BloodSugarActivity::class.java).frag(BSTrendFragment::class.java)
        val analyze = f.requireView().findViewById<TextView>(R.id.tvAnalyze)
        fun count(mark: String) = Kit.server.backend().records("bs").count {
            it["iotUserId"].asString == "u1001" && it["recordType"].asString == mark &&
                it["checkTime"].asString.substring(0, 10) >= LocalDate.now().minusDays(6).toString()
        }
        waitFor { f.selectedType == "2" && analyze.text.startsWith("共测量${count("2")}次") }
        assertTrue(count("3") > 0)
        f.requireView().findViewById<View>(R.id.btnAfterBreakfast).performClick()
        waitFor { f.selectedType == "3" && analyze.text.startsWith("共测量${count("3")}次") }
    }

    @Test fun listPagesByDay() {
        val l = open(BloodSugarActivity::class.java).frag(BSListFragment::class.java)
        waitFor { l.pageNum == 1 && l.dataList.isNotEmpty() }
        val first = l.dataList.size
        BsListRefreshListener(l).onLoadMore()
        waitFor { l.pageNum == 2 && l.dataList.size > first }
    }

    @Test fun archiveKeepsComplicationsAndChecksRanges() {
        Kit.post("doc/bsArchives", """{"iotUserId":"u1004","diagnosisTime":"2020-05-01","dmComplication":[]}""")
        val a = open(BSFileInformationActivity::class.java, "u1004")
        waitFor { a.getDiagnosisTimeView().text.toString() == "2020-05-01" }
        a.findViewById<View>(R.id.tvcomplication).performClick()
        val started = shadowOf(a).nextStartedActivityForResult
        val c = open(BSComplicationActivity::class.java, intent = started.intent)
        val chips = c.findViewById<ComplicationSelecterView>(R.id.baseSelecterView)
        for (i in listOf(1, chips.childCount - 1)) chips.getChildAt(i).findViewById<View>(R.id.llClick).performClick()
        c.findViewById<EditText>(R.id.edFeedback).setText("足部溃疡")
        Kit.pause(); c.findViewById<View>(R.id.btnSave).performClick()
        assertEquals(53, shadowOf(c).resultCode)
        shadowOf(a).receiveResult(started.intent, 53, shadowOf(c).resultIntent)
        assertEquals("糖尿病心血管病变...", a.findViewById<TextView>(R.id.tvcomplication).text.toString())
        a.getAfterMealBloodSugarView().setText("3.5")
        Kit.pause(); a.findViewById<View>(R.id.btnSave).performClick()
        assertEquals(a.getString(R.string.str_bs_after_meal_error), ShadowToast.getTextOfLatestToast())
        a.getAfterMealBloodSugarView().setText("8.5")
        Kit.pause(); a.findViewById<View>(R.id.btnSave).performClick()
        waitFor { a.isFinishing }
        val d = Kit.doc("bsArchives", "u1004")!!
        assertEquals(2, d["dmComplication"].asJsonArray.size())
        assertEquals(listOf("足部溃疡", "8.5"), listOf(d["otherComplication"].asString, d["lastDinner"].asString))
    }

    @Test fun reportsAddAndReload() {
        val r = open(BSReportActivity::class.java)
        val list = r.findViewById<LuRecyclerView>(R.id.mLRecyclerView)
        waitFor { r.pageIndex == 1 && list.adapter!!.itemCount > 0 }
        val before = list.adapter!!.itemCount
        r.findViewById<View>(R.id.llRight).performClick()
        val started = shadowOf(r).nextStartedActivityForResult
        val add = open(AddBSReportActivity::class.java, intent = started.intent)
        add.findViewById<EditText>(R.id.edFeedback).setText("餐后血糖偏高，调整饮食")
        Kit.pause(); add.findViewById<View>(R.id.btnCommit).performClick()
        waitFor { add.isFinishing }
        assertEquals(17, shadowOf(add).resultCode)
        shadowOf(r).receiveResult(started.intent, 17, Intent())
        waitFor { list.adapter!!.itemCount == before + 1 }
    }
}
