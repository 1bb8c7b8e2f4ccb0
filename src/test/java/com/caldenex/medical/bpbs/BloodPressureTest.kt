package com.caldenex.medical.bpbs

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.caldenex.medical.MainActivity
import com.caldenex.medical.R
import com.caldenex.medical.bpbs.Kit.frag
import com.caldenex.medical.bpbs.Kit.open
import com.caldenex.medical.bpbs.Kit.waitFor
import com.caldenex.medical.module.bloodPressure.BloodPressureActivity
import com.caldenex.medical.module.home.bloodPressure.*
import com.caldenex.medical.widget.BpLabelView
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class BloodPressureTest {
    @Before fun login() = Kit.login()

    @Test fun hostOpensTheListTabWhenThereAreReadingsAndTheWeekTableShowsMondayToSunday() {
        val a = open(BloodPressureActivity::class.java)
        waitFor { a.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 2 }
        assertTrue(a.frag(BPListFragment::class.java).isVisible)
        val t = a.frag(BPTableFragment::class.java)
        waitFor { t.dataList.size == 7 }
        val days = t.dataList.map { (it as com.caldenex.medical.entity.bloodPressure.BloodPressureTableItemEntity).dateStr }
        assertEquals(DayOfWeek.MONDAY, LocalDate.parse(days[0]).dayOfWeek)
        assertTrue(days.contains(LocalDate.now().toString()))
    }

    @Test fun weekPagingStopsAtThisWeekAndAtTheFirstWeek() {
        val t = open(BloodPressureActivity::class.java).frag(BPTableFragment::class.java)
        val left = t.requireView().findViewById<View>(R.id.btnLeft)
        val right = t.requireView().findViewById<View>(R.id.btnRight)
        assertFalse(right.isEnabled)
        Kit.pause(); left.performClick()
        assertEquals(-1, t.weekOffset)
        assertTrue(right.isEnabled && left.isEnabled)
        t.weekOffset = -java.time.temporal.ChronoUnit.WEEKS.between(LocalDate.of(2019, 1, 1), LocalDate.now()).toInt() + 1
        Kit.pause(); left.performClick()
        assertFalse(left.isEnabled)
    }

    @Test fun trendDrawsTheReadingsAndFiltersByTimeLabel() {
        val f = open(BloodPressureActivity::class.java).frag(BloodPressureTrendFragment::class.java)
        waitFor { f.dataListEntity != null && f.bpDescTitle.text.isNotEmpty() }
        assertTrue(f.lineViewEntity.bloodPressureDataList.isNotEmpty())
        assertEquals(f.dataList.size.toString(), Regex("\\d+").find(f.tvExNum.text)!!.value)
        assertTrue(f.bpDescTitle.text.contains("危"))
        (f.findCachedView(R.id.labelView) as BpLabelView).getCachedView(R.id.tvLabel3)!!.performClick()
        waitFor { f.dataListEntity!!.wechatBloodPressureVoList.all { d -> d.bloodPressureVoList.all { it.checkTime.endsWith("07:30:00") } } }
        f.findCachedView(R.id.fifteenDays)!!.performClick()
        assertEquals(LocalDate.now().minusDays(14).toString(), (f.findCachedView(R.id.startTime) as TextView).text.toString())
    }

    @Test fun listFiltersByPlaceAndOpensTheDetails() {
        val a = open(BloodPressureActivity::class.java)
        val l = a.frag(BPListFragment::class.java)
        waitFor { l.dataList.size == 10 }
        BPListListener(l).onLoadMore()
        waitFor { l.dataList.size == 20 }
        l.requireView().findViewById<View>(R.id.btnClinic).performClick()
        waitFor { l.dataList.size == 2 && l.dataList.all { it.measurePlace == 2 } }
        BPListListener(l).onItemClick(null, 0)
        val started = shadowOf(a).nextStartedActivity
        assertEquals(BPDetailsConsultingActivity::class.java.name, started.component!!.className)
        val d = open(BPDetailsConsultingActivity::class.java, intent = started)
        assertEquals(l.dataList[0].avgSystolic, d.findViewById<TextView>(R.id.bpHighValue).text.toString())
    }

    @Test fun archiveFormChecksAndSaves() {
        val a = open(BPFileInformationActivity::class.java, "u1002")
        waitFor { a.archivesInfo.iotUserId == "u1002" }
        fun set(id: Int, v: String) = a.findViewById<EditText>(id).setText(v)
        fun commitToast(): String? { Kit.pause(); a.findViewById<View>(R.id.btnCommit).performClick(); return ShadowToast.getTextOfLatestToast() }
        a.findViewById<Spinner>(R.id.spHasHypertension).setSelection(0); waitFor { a.hasHypertension }
        set(R.id.etHtnYear, "3"); set(R.id.etHighestInHistorySystolic, "90"); set(R.id.etHighestInHistoryDiastolic, "95")
        assertEquals(a.getString(R.string.str_bp_file_information_save_error), commitToast())
        set(R.id.etHighestInHistorySystolic, "165")
        set(R.id.etBaseLineSystolic, "150"); set(R.id.etBaseLineDiastolic, "95"); set(R.id.etBaseHeartRate, "230")
        assertEquals(a.getString(R.string.str_bp_file_information_heart_rate_range_hint), commitToast())
        set(R.id.etBaseHeartRate, "72")
        assertEquals("请选择血压类别", commitToast())
        a.findViewById<View>(R.id.radioButtonCheck1).performClick()
        a.findViewById<View>(R.id.btnSelectorTime).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.selectbirthday_save).performClick()
        commitToast()
        waitFor { a.isFinishing }
        val d = Kit.doc("bpArchives", "u1002")!!
        assertEquals(listOf("1", "3", "165", "95", "150", "95", "72", "1"), listOf("sufferFromFeritin", "feritinYearsNew", "hisSbpMax", "hisDbpMax",
            "standardSbp", "standardDbp", "pulseRate", "status").map { d[it].asString })
        assertEquals(LocalDate.now().toString().substring(0, 8) + "01", d["checkTime"].asString)
    }

    @Test fun bannedPatientNeedsAHypertensiveBaselineAndA405GoesToTheMainScreen() {
        val a = open(BPFileInformationActivity::class.java)
        waitFor { a.bpBanStatus == "1" && a.baseLineEditable }
        a.findViewById<EditText>(R.id.etBaseLineSystolic).setText("130")
        a.findViewById<EditText>(R.id.etBaseLineDiastolic).setText("80")
        Kit.pause(); a.findViewById<View>(R.id.btnCommit).performClick()
        assertEquals(a.getString(R.string.str_bp_file_information_base_line_hint), ShadowToast.getTextOfLatestToast())
        val other = open(BPFileInformationActivity::class.java, "u1007")
        Kit.pause(); other.findViewById<View>(R.id.btnCommit).performClick()
        waitFor { shadowOf(other).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(other).nextStartedActivity.component!!.className)
    }

    @Test fun reportsListAddAndReload() {
        val r = open(BPReportActivity::class.java)
        val list = r.findViewById<LuRecyclerView>(R.id.mLRecyclerView)
        waitFor { r.pageIndex == 1 && list.adapter!!.itemCount > 0 }
        val before = list.adapter!!.itemCount
        r.findViewById<View>(R.id.llRight).performClick()
        val started = shadowOf(r).nextStartedActivityForResult
        val add = open(AddBPReportActivity::class.java, intent = started.intent)
        add.findViewById<View>(R.id.btnCommit).performClick()
        assertEquals(add.getString(R.string.str_bp_report_add_hint), ShadowToast.getTextOfLatestToast())
        add.findViewById<EditText>(R.id.edFeedback).setText("血压平稳，继续服药")
        Kit.pause(); add.findViewById<View>(R.id.btnCommit).performClick()
        waitFor { add.isFinishing }
        assertEquals(17, shadowOf(add).resultCode)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(Kit.server.backend().records("bpReport").any { it["reportContent"].asString == "血压平稳，继续服药" })
        shadowOf(r).receiveResult(started.intent, 17, Intent())
        waitFor { list.adapter!!.itemCount == before + 1 }
    }
}
