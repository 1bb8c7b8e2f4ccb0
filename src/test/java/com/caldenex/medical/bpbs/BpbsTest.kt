/*
 * These Robolectric tests drive the blood pressure and blood sugar screens against an in-process
 * stub server. Each test starts from the backend's reset data and a logged-in user. It builds
 * activities through open(), finds fragments by their class-name tag, and polls with waitFor until
 * asynchronous loads land. The tests then check both the views and the records the backend stored.
 * Activity results and dialogs are driven by hand through Robolectric shadows, and Koin is stopped
 * after every test.
 */
package com.caldenex.medical.bpbs

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.*
import androidx.fragment.app.*
import androidx.recyclerview.widget.RecyclerView
import app.common.*
import app.gallery.DateUtils
import com.caldenex.medical.*
import com.caldenex.medical.dialog.BirthdayPickerDialog
import com.caldenex.medical.dialog.BSColorContrastDialog
import com.caldenex.medical.entity.bloodPressure.BloodPressureTableItemEntity
import com.caldenex.medical.module.bloodPressure.BloodPressureActivity
import com.caldenex.medical.module.home.bloodPressure.*
import com.caldenex.medical.module.home.bloodSugar.*
import com.caldenex.medical.widget.BpLabelView
import com.caldenex.medical.widget.NewLineChart
import com.caldenex.medical.widget.selecter.ComplicationSelecterView
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.*
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.time.*
import java.time.temporal.ChronoUnit
import java.util.Date

/** Blood pressure and blood sugar screens against the stub server, opened as the patient hub opens them. */
@RunWith(RobolectricTestRunner::class)
class BpbsTest {

    /**
     * Koin keeps one global context, and starting it again while it is running throws, so each
     * test's context must be stopped here.
     */
    @After
    fun stopDi() = stopKoin()
    /**
     * JUnit builds a new instance for each test method, so this initializer runs and a server is
     * started once per test.
     */
    private val server = TestServer.start()

    @Before fun setUp() {
        // Clears the shared backend and the global toast holder, so records or a message left by
        // an earlier test cannot satisfy this test's checks.
        server.backend().reset()
        AppGlobals.toast = null
        login()
    }

    @Test fun bpHostOpensTheListTabAndTheWeekTableShowsMondayToSunday() {
        val a = open(BloodPressureActivity::class.java)
        // The host activity switches to its third tab (index 2) by itself, and that switch may
        // come after setup returns, so the test waits for it.
        waitFor(step = STEP) { (a.v(R.id.tabLayout) as TabLayout).selectedTabPosition == 2 }
        val t = a.frag(BPTableFragment::class.java)
        // A week table has one row per day, so the list must reach exactly 7 entries.
        waitFor(step = STEP) { t.dataList.size == 7 }
        val days = t.dataList.map { (it as BloodPressureTableItemEntity).dateStr }
        // dateStr parses as an ISO date, and the week must start on a Monday.
        assertEquals(DayOfWeek.MONDAY, LocalDate.parse(days[0]).dayOfWeek)
    }

    @Test fun bpWeekPagingStopsAtThisWeekAndAtTheFirstWeek() {
        val t = open(BloodPressureActivity::class.java).frag(BPTableFragment::class.java)
        // Offset 0 is the current week, so paging right must already be off.
        assertFalse(t.v(R.id.btnRight).isEnabled)
        tap(t.v(R.id.btnLeft))
        // One step back gives offset -1 and turns paging right back on.
        assertTrue(t.weekOffset == -1 && t.v(R.id.btnRight).isEnabled)
        // The offset is set one week short of the earliest week allowed: the weeks since the start
        // of 2019, negated, plus one. For example, with 300 weeks it becomes -299, one more left
        // tap reaches -300, and left must then turn off.
        t.weekOffset = 1 - ChronoUnit.WEEKS.between(LocalDate.of(2019, 1, 1), LocalDate.now()).toInt()
        tap(t.v(R.id.btnLeft))
        assertFalse(t.v(R.id.btnLeft).isEnabled)
    }

    @Test fun bpTrendDrawsTheReadingsAndFiltersByTimeLabel() {
        val f = open(BloodPressureActivity::class.java).frag(BloodPressureTrendFragment::class.java)
        // The title check waits for the text that appears once the description is filled in, not
        // just for the data to arrive.
        waitFor(step = STEP) { f.dataListEntity != null && f.bpDescTitle.text.contains("危") }
        // The count label must contain the number of loaded readings.
        assertTrue(f.lineViewEntity.bloodPressureDataList.isNotEmpty() && f.tvExNum.text.contains("${f.dataList.size}"))
        (f.v(R.id.labelView) as BpLabelView).getCachedView(R.id.tvLabel3)!!.performClick()
        // After the third time label is clicked, every reading in every day group must be timed
        // 07:30:00.
        waitFor(step = STEP) { f.dataListEntity!!.wechatBloodPressureVoList.all { d -> d.bloodPressureVoList.all { it.checkTime.endsWith("07:30:00") } } }
    }

    @Test fun bpTrendOfMoreDaysThanTheChartsPartsKeepsEveryPointOnIt() {
        // Both checkTime and checkTimeTs are built in GMT+8, so the string and the epoch
        // milliseconds name the same instant.
        val gmt8 = ZoneId.of("GMT+8")
        val bp = server.backend().records("bp")
        // Adds 15 daily readings from 21 to 35 days ago, so a range reaching back 35 days holds
        // more than 30 points.
        for (d in 21L..35L) {
            val day = LocalDate.now(gmt8).minusDays(d)
            bp.add(JsonParser.parseString("""{"iotUserId":"u1001","checkTime":"$day 07:30:00","checkTimeTs":${day.atTime(7, 30).atZone(gmt8).toInstant().toEpochMilli()},
                "systolic":"130","diastolic":"80","pulseRate":"70","measurePlace":1}""").asJsonObject)
        }
        // The trend fragment sits on tab index 1, and that tab is selected before the fragment is
        // looked up.
        val a = open(BloodPressureActivity::class.java)
        (a.v(R.id.tabLayout) as TabLayout).getTabAt(1)!!.select()
        val f = a.frag(BloodPressureTrendFragment::class.java)
        // Tapping the start date shows a BirthdayPickerDialog, which becomes the latest shadow
        // dialog.
        tap(f.v(R.id.startTime))
        (ShadowDialog.getLatestDialog() as BirthdayPickerDialog).run {
            // The picker is moved 35 days back, and its save button applies that date as the range
            // start.
            setInitDate(LocalDate.now().minusDays(35).toString())
            findViewById<View>(R.id.selectbirthday_save).performClick()
        }
        // Reads a private NewLineChart field by reflection. The cast to T is unchecked, so a wrong
        // type fails only where the value is used.
        fun <T> chart(name: String) = NewLineChart::class.java.getDeclaredField(name).apply { isAccessible = true }.get(f.lineViewChart) as T
        // Waits for both more than 30 loaded readings and a positive plotWidth, so the x points
        // are read only after the chart has a drawing width.
        waitFor(step = STEP) { f.lineViewEntity.bloodPressureDataList.size > 30 && chart<Float>("plotWidth") > 0 }
        val xs = chart<List<Float>>("xPoints")
        // The last x coordinate must still fall inside plotWidth, so the right-most reading is not
        // drawn past the plot.
        assertTrue(xs.size > 30 && xs.last() < chart<Float>("plotWidth"))
    }

    @Test fun bpTrendLabelsEachShowTheirOwnLevelColour() {
        val f = open(BloodPressureActivity::class.java).frag(BloodPressureTrendFragment::class.java)
        waitFor(step = STEP) { f.dataListEntity != null }
        // Maps each time type to its level from the server's average list.
        val levels = f.dataListEntity!!.bloodPressureAvgTypeVoList!!.associate { it.timeType to it.level }
        // In the seed data, time type 3 has level 1 and time type 1 has no average at all.
        assertTrue(levels["3"] == "1" && levels["1"] == null)
        val labels = f.v(R.id.labelView) as BpLabelView
        // Takes the label's background as a GradientDrawable and returns its fill colour. The !!
        // fail the test if the view or its colour is missing.
        fun colour(id: Int) = (labels.getCachedView(id)!!.background as GradientDrawable).color!!.defaultColor
        // A label with a level gets that level's colour; a label without one gets the no-data
        // colour.
        assertEquals(f.requireContext().getColor(R.color.bpTrendNormalHigh), colour(R.id.tvLabel3))
        assertEquals(f.requireContext().getColor(R.color.lineView_no_data), colour(R.id.tvLabel1))
    }

    @Test fun bpListFiltersByPlaceAndOpensTheDetails() {
        val a = open(BloodPressureActivity::class.java)
        val l = a.frag(BPListFragment::class.java)
        // The first page holds 10 readings.
        waitFor(step = STEP) { l.dataList.size == 10 }
        // Calling the load-more callback directly stands for scrolling to the end and appends a
        // second page of 10.
        BPListListener(l).onLoadMore()
        waitFor(step = STEP) { l.dataList.size == 20 }
        tap(l.v(R.id.btnClinic))
        // The clinic filter reloads the list with only measurePlace 2, which the seed has twice.
        waitFor(step = STEP) { l.dataList.size == 2 && l.dataList.all { it.measurePlace == 2 } }
        // A click on position 0 starts the details screen. The view argument is null because the
        // listener does not need it here.
        BPListListener(l).onItemClick(null, 0)
        // The intent the list activity started is used to build the details activity.
        val d = open(BPDetailsConsultingActivity::class.java, intent = shadowOf(a).nextStartedActivity)
        assertEquals(l.dataList[0].avgSystolic, (d.v(R.id.bpHighValue) as TextView).text.toString())
    }

    @Test fun bpArchiveChecksAndSaves() {
        val a = open(BPFileInformationActivity::class.java, "u1002")
        waitFor(step = STEP) { a.archivesInfo.iotUserId == "u1002" }
        (a.v(R.id.spHasHypertension) as Spinner).setSelection(0)
        waitFor(step = STEP) { a.hasHypertension }
        // A highest systolic of 90 below a highest diastolic of 95 must be refused.
        a.type(R.id.etHtnYear, "3"); a.type(R.id.etHighestInHistorySystolic, "90"); a.type(R.id.etHighestInHistoryDiastolic, "95")
        assertEquals("收缩压必须大于舒张压", tap(a.v(R.id.btnCommit)))
        a.type(R.id.etHighestInHistorySystolic, "165"); a.type(R.id.etBaseLineSystolic, "150")
        // A heart rate of 230 is outside the 40 to 220 range shown in the expected message.
        a.type(R.id.etBaseLineDiastolic, "95"); a.type(R.id.etBaseHeartRate, "230")
        assertEquals("脉率范围为40~220次/分", tap(a.v(R.id.btnCommit)))
        a.type(R.id.etBaseHeartRate, "72")
        // Once every number is valid, commit is still refused until a category is chosen.
        assertEquals("请选择血压类别", tap(a.v(R.id.btnCommit)))
        a.v(R.id.radioButtonCheck1).performClick()
        tap(a.v(R.id.btnSelectorTime))
        // Saves the date picker as it opened, without changing its date.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.selectbirthday_save).performClick()
        tap(a.v(R.id.btnCommit))
        waitFor(step = STEP) { a.isFinishing }
        val d = server.backend().doc("bpArchives", "u1002")!!
        // The first 8 characters of today's ISO date are the year, the month and a dash, so the
        // expected checkTime is the first day of this month. This is the date the picker opened on
        // and was saved with.
        assertEquals("1 3 165 95 150 95 72 1 " + LocalDate.now().toString().substring(0, 8) + "01", listOf("sufferFromFeritin", "feritinYearsNew",
            "hisSbpMax", "hisDbpMax", "standardSbp", "standardDbp", "pulseRate", "status", "checkTime").joinToString(" ") { d[it].asString })
    }

    @Test fun bpBannedPatientNeedsAHypertensiveBaselineAndA405GoesToTheMainScreen() {
        val a = open(BPFileInformationActivity::class.java)
        // For a banned patient, the baseline fields stay editable and must show hypertensive
        // values.
        waitFor(step = STEP) { a.bpBanStatus == "1" && a.baseLineEditable }
        a.type(R.id.etBaseLineSystolic, "130"); a.type(R.id.etBaseLineDiastolic, "80")
        // A baseline of 130/80 is refused with the activity's baseline hint string.
        assertEquals(a.getString(R.string.str_bp_file_information_base_line_hint), tap(a.v(R.id.btnCommit)))
        val other = open(BPFileInformationActivity::class.java, "u1007")
        // For u1007, the commit reply is a 405 status, which must send the user to MainActivity.
        tap(other.v(R.id.btnCommit))
        // Waits for an activity start to appear; peek leaves it in the queue for the next line to
        // read.
        waitFor(step = STEP) { shadowOf(other).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(other).nextStartedActivity.component!!.className)
    }

    @Test fun bpReportsAddAndReload() {
        val r = open(BPReportActivity::class.java)
        reportRoundTrip(r, { r.pageIndex == 1 }, AddBPReportActivity::class.java, "bpReport")
        // The last dialog shown during the round trip must be closed by the end.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test fun bsHostShowsTheColourLegendAndTheMonthTablePagesTwoMonthsBack() {
        val a = open(BloodSugarActivity::class.java)
        // The right title button shows the colour legend dialog under the tag "confirm".
        tap(a.v(R.id.llRight))
        assertTrue(a.supportFragmentManager.findFragmentByTag("confirm") is BSColorContrastDialog)
        val t = a.frag(BSTableFragment::class.java)
        waitFor(step = STEP) { t.dataList.isNotEmpty() }
        // The current month cannot page forward.
        assertFalse(t.v(R.id.btnRight).isEnabled)
        // Two months back is the limit, so after two left taps left turns off and the label shows
        // the month two back.
        repeat(2) { tap(t.v(R.id.btnLeft)) }
        assertFalse(t.v(R.id.btnLeft).isEnabled)
        assertEquals(DateUtils.formatYearMonth(Date(), -2), (t.v(R.id.tvDate) as TextView).text.toString())
    }

    @Test fun bsMonthTablePagedBackShowsOnlyItsOwnValues() {
        // this month holds one reading, of a mark the months before never have
        val gmt8 = ZoneId.of("GMT+8")
        // The first day of this month is taken in GMT+8, the same zone as the stored timestamps.
        val first = LocalDate.now(gmt8).withDayOfMonth(1)
        val bs = server.backend().records("bs")
        // checkTime is an ISO date-time string, so string order is time order, and every reading
        // from the first of this month on is removed.
        bs.removeIf { it["checkTime"].asString >= "$first" }
        bs.add(JsonParser.parseString("""{"iotUserId":"u1001","checkTime":"$first 12:00:00",
            "checkTimeTs":${first.atTime(12, 0).atZone(gmt8).toInstant().toEpochMilli()},"cmmGl":"15.5","recordType":"6"}""").asJsonObject)
        val t = open(BloodSugarActivity::class.java).frag(BSTableFragment::class.java)
        val table = t.v(R.id.recyclerView) as RecyclerView
        waitFor(step = STEP) { t.dataList.isNotEmpty() }
        // single() also fails if this month shows more or fewer than one row.
        assertTrue(table.rows().single().has("15.5"))
        tap(t.v(R.id.btnLeft))
        // The earlier month has several readings, so its list grows past one.
        waitFor(step = STEP) { t.dataList.size > 1 }
        // None of the earlier month's rows may still show this month's 15.5.
        assertTrue(table.rows().isNotEmpty() && table.rows().none { it.has("15.5") })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test fun bsTrendStartDateOpensOnTheLabelAndReloads() {
        val f = open(BloodSugarActivity::class.java).frag(BSTrendFragment::class.java)
        val start = f.v(R.id.startTime) as TextView
        tap(start)
        val picker = ShadowDialog.getLatestDialog() as BirthdayPickerDialog
        // The picker's wheels, joined with dashes, must equal the label's text, so the picker
        // opens on the shown start date.
        assertEquals(start.text.toString(), listOf(picker.yearWheel, picker.monthWheel, picker.dayWheel).joinToString("-") { it.getSelectedItem() })
        val from = LocalDate.now().minusDays(30).toString()
        picker.setInitDate(from)
        picker.findViewById<View>(R.id.selectbirthday_save).performClick()
        assertEquals(from, start.text.toString())
        // Counts u1001's type 2 readings on or after the new start. A date-only string sorts
        // before any time on that day, so readings on that day are counted.
        val n = server.backend().records("bs").count { it["iotUserId"].asString == "u1001" && it["recordType"].asString == "2" && it["checkTime"].asString >= from }
        // The analysis text must start with that count.
        waitFor(step = STEP) { (f.v(R.id.tvAnalyze) as TextView).text.startsWith("共测量${n}次") }
    }

    @Test fun bsTrendCountsTheReadingsOfTheChosenType() {
        val f = open(BloodSugarActivity::class.java).frag(BSTrendFragment::class.java)
        val analyze = f.v(R.id.tvAnalyze) as TextView
        // minusDays(6) includes today, so each count covers the last 7 days for one record type.
        fun count(mark: String) = server.backend().records("bs").count { it["iotUserId"].asString == "u1001" &&
            it["recordType"].asString == mark && it["checkTime"].asString >= LocalDate.now().minusDays(6).toString() }
        // Type 2 is selected when the screen opens, and its count is shown first.
        waitFor(step = STEP) { f.selectedType == "2" && analyze.text.startsWith("共测量${count("2")}次") }
        // The seed must hold type 3 readings, so switching type gives a real count to compare.
        assertTrue(count("3") > 0)
        // The after-breakfast button selects type 3 and reloads the count.
        f.v(R.id.btnAfterBreakfast).performClick()
        waitFor(step = STEP) { f.selectedType == "3" && analyze.text.startsWith("共测量${count("3")}次") }
    }

    @Test fun bsListPagesByDay() {
        val l = open(BloodSugarActivity::class.java).frag(BSListFragment::class.java)
        // The list counts its pages from 1.
        waitFor(step = STEP) { l.pageNum == 1 && l.dataList.isNotEmpty() }
        val first = l.dataList.size
        // Loading more asks for page 2, and the list must grow past the first page.
        BsListRefreshListener(l).onLoadMore()
        waitFor(step = STEP) { l.pageNum == 2 && l.dataList.size > first }
    }

    @Test fun bsArchiveKeepsComplicationsAndChecksRanges() {
        // Seeds u1004's archive with a diagnosis date and no complications.
        post("/emr/m/doc/bsArchives", """{"iotUserId":"u1004","diagnosisTime":"2020-05-01","dmComplication":[]}""")
        val a = open(BSFileInformationActivity::class.java, "u1004")
        waitFor(step = STEP) { a.getDiagnosisTimeView().text.toString() == "2020-05-01" }
        // The complication row opens BSComplicationActivity for a result; its intent is used to
        // build that screen.
        a.v(R.id.tvcomplication).performClick()
        val started = shadowOf(a).nextStartedActivityForResult
        val c = open(BSComplicationActivity::class.java, intent = started.intent)
        val chips = c.v(R.id.baseSelecterView) as ComplicationSelecterView
        // Picks the second chip and the last chip, so two complications are chosen.
        for (i in listOf(1, chips.childCount - 1)) chips.getChildAt(i).findViewById<View>(R.id.llClick).performClick()
        c.type(R.id.edFeedback, "足部溃疡")
        tap(c.v(R.id.btnSave))
        // Robolectric does not pass results back by itself, so the complication screen's result is
        // handed to the archive screen here.
        shadowOf(a).receiveResult(started.intent, shadowOf(c).resultCode, shadowOf(c).resultIntent)
        // With two complications chosen, the label shows a shortened text ending in an ellipsis.
        assertEquals("糖尿病心血管病变...", (a.v(R.id.tvcomplication) as TextView).text.toString())
        a.type(R.id.etAfterMealBloodSugar, "3.5")
        // A value of 3.5 is below the 3.9 lower bound and is refused.
        assertEquals("餐后血糖范围为3.9~50mmol/L", tap(a.v(R.id.btnSave)))
        a.type(R.id.etAfterMealBloodSugar, "8.5")
        tap(a.v(R.id.btnSave))
        waitFor(step = STEP) { a.isFinishing }
        val d = server.backend().doc("bsArchives", "u1004")!!
        // The stored archive must hold both complications, the typed other complication and the
        // corrected after-meal value.
        assertEquals("2 足部溃疡 8.5", "${d["dmComplication"].asJsonArray.size()} ${d["otherComplication"].asString} ${d["lastDinner"].asString}")
    }

    @Test fun bsAfterMealValueTypedDigitByDigitIsKeptAndSaved() {
        post("/emr/m/doc/bsArchives", """{"iotUserId":"u1004","lastDinner":"8.5"}""")
        val a = open(BSFileInformationActivity::class.java, "u1004")
        val field = a.getAfterMealBloodSugarView()
        waitFor(step = STEP) { field.text.toString() == "8.5" }
        // Replacing the loaded 8.5 and then appending a digit must give 12, so the field does not
        // rewrite its text between edits.
        field.setText("1")
        field.append("2")
        assertEquals("12", field.text.toString())
        tap(a.v(R.id.btnSave))
        waitFor(step = STEP) { a.isFinishing }
        assertEquals("12", server.backend().doc("bsArchives", "u1004")!!["lastDinner"].asString)
    }

    @Test fun bsReportsAddAndReload() {
        val r = open(BSReportActivity::class.java)
        reportRoundTrip(r, { r.pageIndex == 1 }, AddBSReportActivity::class.java, "bsReport")
    }

    /** The title's right button adds a report (an empty one is refused); result 17 reloads the list. */
    private fun reportRoundTrip(list: Activity, loaded: () -> Boolean, add: Class<out Activity>, kind: String) {
        // The row count of this list includes the load-more footer.
        val rows = list.v(R.id.mLRecyclerView) as LuRecyclerView
        // the load-more footer is a row too: wait for the first page's rows
        waitFor(step = STEP) { loaded() && rows.adapter!!.itemCount > 1 }
        // The row count is taken after the first page has loaded and before the report is added.
        val before = rows.adapter!!.itemCount
        // The title's right button starts the add screen for a result.
        tap(list.v(R.id.llRight))
        val started = shadowOf(list).nextStartedActivityForResult
        val a = open(add, intent = started.intent)
        // Commit with no content is refused with the empty-content message.
        assertEquals("请输入报告内容", tap(a.v(R.id.btnCommit)))
        a.type(R.id.edFeedback, "控制良好，继续随访")
        tap(a.v(R.id.btnCommit))
        waitFor(step = STEP) { a.isFinishing }
        // A successful save finishes the add screen with result code 17.
        assertEquals(17, shadowOf(a).resultCode)
        assertTrue(server.backend().records(kind).any { it["reportContent"].asString == "控制良好，继续随访" })
        // The code 17 is handed back to the list by hand, and the list must reload.
        shadowOf(list).receiveResult(started.intent, 17, Intent())
        // After the reload, the list has exactly one more row than before.
        waitFor(step = STEP) { rows.adapter!!.itemCount == before + 1 }
    }

    /**
     * Runs the activity up to resumed and visible. An explicit intent replaces the default one,
     * and then the user argument is ignored.
     */
    private fun <T : Activity> open(c: Class<T>, user: String = "u1001", intent: Intent? = null): T =
        Robolectric.buildActivity(c, intent ?: intentOf(c, "iotUserId" to user)).setup().get()

    /**
     * Fragments are tagged with their class name. The cast is unchecked, so a missing fragment
     * gives null, and the test fails where that value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <F> FragmentActivity.frag(c: Class<F>) = supportFragmentManager.findFragmentByTag(c.name) as F
    /**
     * Finds a view only once the fragment's view exists; requireView throws before that.
     */
    private fun Fragment.v(id: Int): View = requireView().findViewById(id)
    /**
     * Sets the text directly, without key events.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
}
