/*
 * Exercises the patient hub's history screens under Robolectric against TestServer's backend:
 * medical history with diagnoses, surgeries, text and images, end events, health reports and
 * follow-up records with images and a PDF. Before each test the backend is reset to its seed and
 * the doctor logs in; after it Koin is stopped. Most tests open a screen through hub(), which
 * builds UserInfoActivity for patient u1001, clicks a section and returns the intent it started;
 * they then fill a form, commit, wait for the screen to finish and check the record the backend
 * stored. Photos come through pick(), which answers the picture selector with one local file, and
 * spinner choices through choose().
 */
package com.caldenex.medical.history

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.*
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.caldenex.medical.*
import com.caldenex.medical.dialog.BirthdayPickerDialog
import com.caldenex.medical.module.home.endevent.*
import com.caldenex.medical.module.home.followUpRecords.*
import com.caldenex.medical.module.home.history.HistoryDetailsActivity
import com.caldenex.medical.module.home.report.*
import com.caldenex.medical.module.home.userInfo.UserInfoActivity
import com.caldenex.medical.module.other.PDFViewActivity
import com.caldenex.medical.widget.*
import com.google.gson.JsonParser
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/** Medical history, end events, health reports and follow-up records, opened from the patient hub. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * JUnit 4 builds a new instance for each test, so this initialiser runs once per test.
     */
    private val server = TestServer.start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopDi() = stopKoin()

    @Before
    fun setUp() {
        // Resetting before login gives each test only the seed records, so counts such as one
        // seeded end event hold whatever ran before.
        server.backend().reset()
        login()
    }

    @Test fun historySavesDiagnosesSurgeriesTextAndImages() {
        val a = open(hub(R.id.sectionHistory)) as HistoryDetailsActivity
        // The seed gives the patient two diagnoses; the wait lets the history load before anything
        // is changed.
        waitFor(step = STEP) { a.selectedDiagnoses.size == 2 }
        // Keeps the rows whose text contains the surgery character, one per hospital stay.
        val stays = (a.v(R.id.mLRecyclerView) as RecyclerView).rows().filter { it.has("术") }
        // The first stay lists one surgery and the second two.
        assertEquals(listOf(1, 2), stays.map { it.findViewById<RecyclerView>(R.id.mLRecyclerView).adapter!!.itemCount })
        assertTrue(stays[0].has("支架植入术") && !stays[0].has("造影术") && stays[1].has("球囊扩张术"))
        val tags = a.v(R.id.mFlowLayout) as ViewGroup
        // Removing the first tag drops 冠心病, so the saved diagnosis keeps 高血压 and the 2型糖尿病 added
        // below.
        tags.getChildAt(0).findViewById<View>(R.id.deleteTouchArea).performClick()
        tap(a.v(R.id.btnAddDiagnosis))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etKeyword).setText("糖尿病")
        dialog.findViewById<View>(R.id.btnSearch).performClick()
        val results = dialog.findViewById<ListView>(R.id.lvResult)
        // The keyword 糖尿病 matches one diagnosis in the dictionary.
        waitFor(step = STEP) { results.adapter.count == 1 }
        assertEquals("2型糖尿病不伴有并发症", results.adapter.getItem(0))
        results.performItemClick(null, 0, 0)
        dialog.findViewById<View>(R.id.btnAdd).performClick()
        assertTrue(tags.has("2型糖尿病") && !tags.has("冠心病"))
        a.findViewById<WordLimitEditText>(R.id.tvDiseaseDescriptionContent).setText("病程十年")
        pick(a, a.v(R.id.imgRecycleView) as ImageLoadRecycleView)
        tap(a.v(R.id.btnSave))
        waitFor(step = STEP) { a.isFinishing }
        val h = server.backend().records("history").first()
        // Joined with spaces: diagnoses, description, and 2 for the two stays with surgeries.
        assertEquals("高血压,2型糖尿病 病程十年 2", h["diagnosis"].asString + " " + h["medicalContent"].asString + " " + h["iotUserSurgeryVos"].asJsonArray.size())
        // The picked photo sits under the absolute cache path, which starts with "/", so this
        // prefix shows the saved value is the uploaded path.
        assertTrue(h["medicalImgUrlList"].asJsonArray[0].asString.startsWith("f/"))
    }

    @Test fun endEventAddReloadsTheListAndOpensTheDetails() {
        val list = open(hub(R.id.endEvent)) as EndEventActivity
        // The seed holds one end event for this patient.
        waitFor(step = STEP) { list.mAdapter.dataList.size == 1 }
        tap(list.v(R.id.llRight))
        val started = shadowOf(list).nextStartedActivityForResult
        val add = open(started.intent)
        // Committing with no type chosen gives the empty-type message and does not finish.
        assertEquals(add.getString(R.string.str_end_event_type_empty), tap(add.v(R.id.btnCommit)))
        add.v(R.id.radioButtonCheck1).performClick()
        add.findViewById<EditText>(R.id.endEventContent).setText("再次入院")
        pick(add, add.v(R.id.imgRecycleView) as ImageLoadRecycleView)
        tap(add.v(R.id.btnCommit))
        waitFor(step = STEP) { add.isFinishing }
        // The add screen finishes with result code 17, which is then handed back to the list.
        assertEquals(17, shadowOf(add).resultCode)
        assertEquals(1, server.backend().records("endEvent").first()["endImgUrlList"].asJsonArray.size())
        shadowOf(list).receiveResult(started.intent, 17, Intent())
        // The result makes the list reload: the seeded event plus the new one.
        waitFor(step = STEP) { list.mAdapter.dataList.size == 2 }
        // The listener is invoked directly for position 0, which holds the new event, as the
        // details check below shows.
        list.mAdapter.listener!!(list.v(R.id.reportList), 0)
        val d = open(shadowOf(list).nextStartedActivity)
        waitFor(step = STEP) { d.text(R.id.tvEndEventContent) == "再次入院" }
        // radioButtonCheck1 is saved as the type shown as 死亡.
        assertEquals("死亡", d.text(R.id.tvEndEventType))
        val thumb = d.v(R.id.imgRecycleView).findViewById<RecyclerView>(R.id.mLRecycleView).rows()[0] as ImageView
        // The first thumbnail must load from the uploaded image.
        waitFor(step = STEP) { thumb.drawable != null }
    }

    @Test fun endEventPhotoOpensInTheViewerFromTheFileHost() {
        val photo = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("files", "photo.png", "png".toRequestBody()).build()
        // The photo is uploaded through the server's upload endpoint, and its path is read from
        // the first entry of data.
        val path = JsonParser.parseString(call(Request.Builder().url(server.root() + "/upload/file/upload").post(photo)))
            .asJsonObject["data"].asJsonArray[0].asJsonObject["bizFilePath"].asString
        // The path is added to the seeded event in the backend, so the details screen lists it.
        server.backend().records("endEvent").first()["endImgUrlList"].asJsonArray.add(path)
        val list = open(hub(R.id.endEvent)) as EndEventActivity
        waitFor(step = STEP) { list.mAdapter.dataList.size == 1 }
        list.mAdapter.listener!!(list.v(R.id.reportList), 0)
        val grid = open(shadowOf(list).nextStartedActivity).findViewById<RecyclerView>(R.id.mLRecycleView)
        waitFor(step = STEP) { grid.rows().isNotEmpty() }
        grid.rows()[0].performClick()
        // The viewer is started from the activity behind the grid's context.
        val viewer = open(shadowOf(grid.context as Activity).nextStartedActivity)
        val image = (viewer.v(R.id.viewPager) as ViewGroup).getChildAt(0) as ImageView
        // The viewer must load the uploaded photo from the file host.
        waitFor(step = STEP) { image.drawable != null }
    }

    @Test fun healthReportAddReloadsTheListAndOpensTheDetails() {
        val list = open(hub(R.id.sectionHealthReport)) as HealthReportActivity
        waitFor(step = STEP) { list.reportItems.size == 1 }
        tap(list.v(R.id.llRight))
        val started = shadowOf(list).nextStartedActivityForResult
        val add = open(started.intent)
        add.findViewById<WordLimitEditText>(R.id.wlContent).setText("血压达标")
        tap(add.v(R.id.btnCommit))
        waitFor(step = STEP) { add.isFinishing }
        assertEquals("血压达标", server.backend().records("healthReport").first()["reportContent"].asString)
        // The add screen's own result code is passed back, whatever it is.
        shadowOf(list).receiveResult(started.intent, shadowOf(add).resultCode, Intent())
        waitFor(step = STEP) { list.reportItems.size == 2 }
        // Position 0 is the new report; its details show the content entered.
        list.adapter.listener!!(list.v(R.id.reportList), 0)
        assertEquals("血压达标", open(shadowOf(list).nextStartedActivity).text(R.id.tvContent))
    }

    @Test fun followUpAddUploadsImagesAndPdfThenStoresTheRecord() {
        val list = open(hub(R.id.sectionFollowUpRecords)) as FollowUpRecordsActivity
        tap(list.v(R.id.llRight))
        val add = open(shadowOf(list).nextStartedActivityForResult.intent) as AddFollowUpRecordsActivity
        tap(add.v(R.id.btnSelectorTime))
        (ShadowDialog.getLatestDialog() as BirthdayPickerDialog).run { setInitDate("2024-06-01"); findViewById<View>(R.id.selectbirthday_save).performClick() }
        // Row 4 of the type spinner, saved below as visitType 7.
        add.choose(R.id.btnSelectorType, R.id.spinnerTime, 4)
        add.choose(R.id.btnSelectorVisitManner, R.id.spinnerFollowVisitManner, 2)
        add.getEdFollowUpContent().setText("微信随访指导低盐饮食")
        pick(add, add.getImgRecycleView())
        tap(add.v(R.id.tvFileSelect))
        val pdf = File(app.cacheDir, "plan.pdf").apply { writeText("%PDF-1.4") }
        // The file picker's answer is a file Uri of the PDF written above.
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        // Waits until the attachment list holds the PDF before committing.
        waitFor(step = STEP) { add.pdfsAdapter.dataList.size == 1 }
        tap(add.v(R.id.btnCommit))
        waitFor(step = STEP) { add.isFinishing }
        assertEquals(17, shadowOf(add).resultCode)
        // Picked by its content, since the backend also holds the seeded follow-up record.
        val rec = server.backend().records("followUp").first { it["visitContent"].asString == "微信随访指导低盐饮食" }
        // Expected: the time shown on screen, the stored type and manner codes, and 1 for the one
        // picked photo.
        assertEquals("${add.getTvFollowUpTime().text} 7 2 1", listOf("visitTime", "visitType", "visitManner").joinToString(" ") { rec[it].asString } +
            " " + rec["visitImgUrlList"].asJsonArray.size())
        // The stored PDF URL keeps the file name, plan.pdf.
        assertTrue(rec["visitPdfUrlList"].toString().contains("plan.pdf"))
    }

    @Test fun followUpDetailsOpenThePdfAndEditRoundTrips() {
        val list = open(hub(R.id.sectionFollowUpRecords)) as FollowUpRecordsActivity
        waitFor(step = STEP) { list.mDataAdapter.dataList.size == 1 }
        // A listener made for the list is called for row 0 as a tap would.
        FollowUpRecordsListener(list).onItemClick(null, 0)
        val d = open(shadowOf(list).nextStartedActivity) as FollowUpRecordsDetailsActivity
        // The seeded record has one PDF attached.
        waitFor(step = STEP) { d.pdfsAdapter.dataList.size == 1 }
        assertEquals("医生首次随访 电话随访 王志远", listOf(R.id.tvFollowUpRecordsType, R.id.followUpRecordsManner, R.id.tvFollowUpRecordsPerson).joinToString(" ") { d.text(it) })
        d.pdfsAdapter.onItemClick!!(0)
        val viewer = shadowOf(d).nextStartedActivity
        // The viewer gets the seeded PDF path as it is stored.
        assertEquals("${PDFViewActivity::class.java.name} seed/followup-plan.pdf", "${viewer.component!!.className} ${viewer.getStringExtra("path")}")
        tap(d.v(R.id.btnEdit))
        val started = shadowOf(d).nextStartedActivityForResult
        val edit = open(started.intent) as AddFollowUpRecordsActivity
        // The edit form is filled from the record asynchronously; waiting for the content avoids
        // editing an empty form.
        waitFor(step = STEP) { edit.getEdFollowUpContent().text.isNotEmpty() }
        assertEquals("医生首次随访 电话随访 2024-05-02", "${edit.getTvFollowUpType().text} ${edit.getTvFollowUpVisitManner().text} ${edit.getTvFollowUpTime().text}")
        edit.getEdFollowUpContent().setText("电话随访复查心电图正常")
        tap(edit.v(R.id.btnCommit))
        waitFor(step = STEP) { edit.isFinishing }
        shadowOf(d).receiveResult(started.intent, shadowOf(edit).resultCode, Intent())
        // The result makes the details reload and show the edited content.
        waitFor(step = STEP) { d.text(R.id.tvFollowUpRecordsContent) == "电话随访复查心电图正常" }
        // single() proves editing updates the seeded record instead of adding one.
        val rec = server.backend().records("followUp").single()
        // Type, manner and the one PDF stay as they were; only the content changed.
        assertEquals("5 1 1", "${rec["visitType"].asString} ${rec["visitManner"].asString} ${rec["visitPdfUrlList"].asJsonArray.size()}")
    }

    @Test fun followUpFormNeedsTypeMannerAndTenCharacters() {
        // Opened directly with a patient id, with nothing filled in.
        val add = open(Intent(app, AddFollowUpRecordsActivity::class.java).putExtra("iotUserId", "u1001")) as AddFollowUpRecordsActivity
        val commit = add.v(R.id.btnCommit)
        // Checks run in order: type, then manner, then empty content, then length.
        assertEquals(add.getString(R.string.str_add_follow_up_records_type_empty), tap(commit))
        add.choose(R.id.btnSelectorType, R.id.spinnerTime, 1)
        assertEquals(add.getString(R.string.str_add_follow_up_records_visit_manner_empty), tap(commit))
        add.choose(R.id.btnSelectorVisitManner, R.id.spinnerFollowVisitManner, 1)
        assertEquals(add.getString(R.string.str_add_follow_up_records_content_empty), tap(commit))
        add.getEdFollowUpContent().setText("电话随访血压平稳")
        // 8 characters are rejected as too few.
        assertEquals(add.getString(R.string.str_add_follow_up_records_content_few_words), tap(commit))
        add.getEdFollowUpContent().setText("电话随访血压平稳无碍")
        // 10 characters pass, so the record is saved and the screen finishes.
        tap(commit)
        waitFor(step = STEP) { add.isFinishing }
    }

    @Test fun reportListLoadMoreAsksForTheNextPage() {
        // With the one seeded report there are now 11.
        repeat(10) { post("/emr/m/record/healthReport", """{"iotUserId":"u1001","reportContent":"第${it}次报告"}""") }
        val a = open(hub(R.id.sectionHealthReport)) as HealthReportActivity
        // The first page shows 10 of the 11, so a page holds 10.
        waitFor(step = STEP) { a.reportItems.size == 10 }
        HealthReportRefreshListener(a).onLoadMore()
        // Loading more adds the eleventh and moves to page 2.
        waitFor(step = STEP) { a.reportItems.size == 11 }
        assertEquals(2, a.pageIndex)
    }

    @Test fun endEventForAnotherDoctorsPatientGoesToTheMainScreen() {
        // u1007 is the patient the test name calls another doctor's.
        val add = open(Intent(app, AddEndEventActivity::class.java).putExtra("iotUserId", "u1007"))
        add.v(R.id.radioButtonCheck2).performClick()
        add.findViewById<EditText>(R.id.endEventContent).setText("失访")
        tap(add.v(R.id.btnCommit))
        // Waits for any started activity, which must then be MainActivity.
        waitFor(step = STEP) { shadowOf(add).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(add).nextStartedActivity.component!!.className)
    }

    /** What the patient hub starts from one of its sections. */
    private fun hub(section: Int): Intent {
        // A new hub for patient u1001 on every call; the click's started intent is what the test
        // opens.
        val hub = Robolectric.buildActivity(UserInfoActivity::class.java, Intent(app, UserInfoActivity::class.java).putExtra("iotUserId", "u1001")).setup().get()
        hub.v(section).performClick()
        return shadowOf(hub).nextStartedActivity
    }

    /** Taps the grid's add tile and picks one photo in the picture selector. */
    private fun pick(a: Activity, grid: ImageLoadRecycleView) {
        // The !! throws if the grid has no add handler set.
        grid.mDataUploadImgAdapter.onAddClick!!()
        val photo = File(app.cacheDir, "photo.jpg").apply { writeText("jpeg") }
        // Both paths point at the local file the selector would return.
        val media = LocalMedia().apply { path = photo.path; realPath = photo.path }
        // Answers the selector's request with a result intent carrying the one picked photo.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
    }

    /** Opens a spinner from its button and picks the row at [pos]. */
    private fun Activity.choose(button: Int, spinner: Int, pos: Int) {
        tap(v(button))
        (v(spinner) as Spinner).setSelection(pos)
        // Idling lets the spinner's selection listener run before the form is read.
        idle(STEP)
    }
}
