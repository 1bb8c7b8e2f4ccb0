/*
 * These Robolectric tests cover the medical information screens against the stub server: indicator
 * details and edits, a lab sheet identified from a picked photo, visit record grids with uploads
 * and deletes, and the PDF and photo viewers. Each test resets the backend and logs in. Activities
 * started through launch() are kept in opened and destroyed afterwards. Image picks are simulated
 * by pick(), which answers the latest started-for-result intent in PictureSelector's result
 * format. Deletes in the viewers are observed as DeleteImageEvent posts caught by Catcher.
 */
package com.caldenex.medical.medinfo

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.caldenex.medical.R
import com.caldenex.medical.TestServer
import com.caldenex.medical.api
import com.caldenex.medical.call
import com.caldenex.medical.idle
import com.caldenex.medical.intentOf
import com.caldenex.medical.login
import com.caldenex.medical.waitFor
import com.caldenex.medical.dialog.BirthdayPickerDialog
import com.caldenex.medical.dialog.IdentificationDialog
import com.caldenex.medical.dialog.TakePhotosDialog
import com.caldenex.medical.entity.DeleteImageEvent
import com.caldenex.medical.entity.UserViewInfo
import com.caldenex.medical.entity.user.IndicatorItemChild
import com.caldenex.medical.module.home.biochemicalIndicator.BiochemicalIndicatorDetailsActivity
import com.caldenex.medical.module.home.biochemicalIndicator.BiochemicalIndicatorDetailsRefreshListener
import com.caldenex.medical.module.home.biochemicalIndicator.BiochemicalIndicatorEditActivity
import com.caldenex.medical.module.home.biochemicalIndicator.IndicatorResultActivity
import com.caldenex.medical.module.other.PDFViewActivity
import com.caldenex.medical.module.other.PhotoPrevActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.caldenex.medical.module.home.visitInformation.MedicalInformationActivity
import com.caldenex.medical.module.home.visitInformation.OriginalVisitInforDetailsActivity
import com.caldenex.medical.module.home.visitInformation.OriginalVisitInformationFragment
import com.caldenex.medical.module.home.visitInformation.OriginalVisitRefreshListener
import com.caldenex.medical.module.other.PhotoPrevNoDeleteActivity
import com.caldenex.medical.widget.FlowLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/** Medical information: indicator details and edits, a lab sheet identified from a photo, visit records (grid, uploads, deletes), the PDF and photo viewers. */
@RunWith(RobolectricTestRunner::class)
class MedinfoTest {
    private val server = TestServer.start()
    /**
     * Every controller created by launch() is kept here, so it can be destroyed after the test.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stopDi() {
        opened.forEach { it.destroy() } // their EventBus subscriptions end with them
        // Koin's global context must be stopped, or the next test cannot start it again.
        stopKoin()
    }

    @Before
    fun setUp() {
        server.backend().reset()
        login()
        // PictureSelector drops a pick within 800 ms (real time) of the last one, even one of an earlier test
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    @Test
    fun indicatorDetailsLoadMoreAsksForTheNextPage() {
        // Adds 11 indicator records for u1002, each with one cholesterol item and check dates on
        // days 11 through 21 of one month.
        for (i in 1..11) api("indicator/add", """{"checkDate":"2024-03-${10 + i}","imgUrl":"","isSave":"0","userId":"u1002","list":[${item("chol", "5.$i")}]}""")
        val a = launch(BiochemicalIndicatorDetailsActivity::class.java, "iotUserId" to "u1002", "patientId" to "P20240002", "title" to "血脂", "code" to "BLOOD_LIPID")
        // The first page holds 10 records.
        waitFor { a.dataList.size == 10 }
        BiochemicalIndicatorDetailsRefreshListener(a).onLoadMore()
        // Loading more adds only the 11th record.
        waitFor { a.dataList.size == 11 }
        // The record added last has the earliest date, so pages run from newest to oldest.
        assertEquals("2024-03-11", a.dataList.last().checkDate)
    }

    @Test
    fun editSavesThePickedDate() {
        // Uses u1001's first seeded indicator record, whose recId the edit screen updates.
        val rec = server.backend().records("indicator").first { it["iotUserId"].asString == "u1001" }
        val a = launch(BiochemicalIndicatorEditActivity::class.java, "iotUserId" to "u1001", "code" to "BLOOD_LIPID", "title" to "血脂",
            "checkDate" to "2024-04-15", "indicatorsId" to rec["recId"].asString, "list" to arrayListOf(child("chol", "5.6")))
        a.findViewById<View>(R.id.clDate).performClick()
        val dialog = ShadowDialog.getLatestDialog() as BirthdayPickerDialog
        // Moves the picker to a date in an earlier year.
        dialog.setInitDate("2023-02-03")
        dialog.findViewById<View>(R.id.selectbirthday_save).performClick()
        val picked = a.findViewById<TextView>(R.id.tvDate).text.toString()
        // Only the year is checked; the shown text is the failure message.
        assertTrue(picked, picked.startsWith("2023-"))
        a.findViewById<Button>(R.id.btnSave).performClick()
        waitFor { a.isFinishing }
        // The stored record's checkDate must equal the date the screen showed.
        assertEquals(picked, server.backend().records("indicator").first { it["recId"] == rec["recId"] }["checkDate"].asString)
    }

    @Test
    fun labSheetIsIdentifiedFromThePhotoAndSaved() {
        // Opens the result screen with no items, date or image.
        val a = launch(IndicatorResultActivity::class.java, "iotUserId" to "u1001", "list" to arrayListOf<IndicatorItemChild>(), "checkDate" to "", "imgUrl" to "")
        a.findViewById<View>(R.id.llRight).performClick()
        idle()
        // The right title button opened a dialog, and its album row starts the picker.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvAlbum).performClick()
        // The picked file holds a date line and two value lines, which the test expects back as
        // the screen's date and its two items.
        pick(a, File(a.cacheDir, "sheet.txt").apply { writeText("化验日期=2024-05-01\nchol=6.2\ntrig=1.5\n") })
        waitFor { a.indicatorItems.size == 2 }
        assertEquals("2024-05-01", a.findViewById<TextView>(R.id.tvDate).text.toString())
        // With the save box ticked, saving also keeps the photo in the visit records.
        a.findViewById<CheckBox>(R.id.cbSave).isChecked = true
        a.findViewById<Button>(R.id.btnSave).performClick()
        waitFor { a.isFinishing }
        assertTrue(server.backend().records("indicator").any { it["checkDate"].asString == "2024-05-01" && it["list"].asJsonArray.size() == 2 })
        // The photo is stored as a type 2 medical record with the screen's imgUrl.
        assertTrue(server.backend().records("medical").any { it["type"].asString == "2" && it["imgUrl"].asString == a.imgUrl })
    }

    @Test
    fun pdfOpensInTheViewerPageAndDeletes() {
        // The catcher registers before the viewer starts, so no delete event is missed.
        val events = Catcher()
        val a = launch(PDFViewActivity::class.java, "path" to "f/1/report.pdf", "name" to "bloodtest.pdf", "medicalHistoryId" to "m9", "canDelete" to true)
        // The bundled PDF viewer page gets the file through its query, made of the server root,
        // /files/ and the given path.
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + server.root() + "/files/f/1/report.pdf",
            shadowOf(a.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl)
        // Fails the test if the viewer page is missing from the assets.
        a.assets.open("pdfjs/web/viewer.html").close()
        // The title shows a shortened form of the file name.
        assertEquals("bloodte... .pdf", a.findViewById<TextView>(R.id.tvWidgetTitle).text.toString())
        // The right title button deletes: it posts the medicalHistoryId and closes the viewer.
        a.findViewById<View>(R.id.llRight).performClick()
        assertEquals(listOf("m9"), events.ids)
        assertTrue(a.isFinishing)
    }

    @Test
    fun photoViewerDownloadsToTheGalleryAndDeletes() {
        // Encodes a 4 by 4 bitmap as PNG bytes for the upload.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val part = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("files", "x.png", png.toByteArray().toRequestBody("image/png".toMediaType())).build()
        // Uploads the PNG through the server's multipart endpoint and reads the stored path of the
        // first file.
        val path = JsonParser.parseString(call(Request.Builder().url(server.root() + "/upload/file/upload").post(part)))
            .asJsonObject["data"].asJsonArray[0].asJsonObject["bizFilePath"].asString
        val events = Catcher()
        // The viewer gets one image with id m7, opened on its first page with single-fling set.
        val a = launch(PhotoPrevActivity::class.java, "position" to 0, "isSingleFling" to true,
            "imagePaths" to arrayListOf(UserViewInfo("https://files.clinic.example/$path", Rect(), "m7")))
        a.findViewById<View>(R.id.btnDownload).performClick()
        // Polls until the success toast shows.
        waitFor { ShadowToast.getTextOfLatestToast() == "下载成功" }
        a.findViewById<View>(R.id.btnDelete).performClick()
        // Delete posts that image's id, m7.
        assertEquals(listOf("m7"), events.ids)
    }

    @Test
    fun addedMaterialReloadsTheVisitRecordsGrid() {
        // Granting camera and storage permission lets the add flow start the picker without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
        val a = launch(MedicalInformationActivity::class.java, "iotUserId" to "u1002", "patientId" to "P20240002", "hospitalNumber" to "")
        a.findViewById<View>(R.id.llRight).performClick()
        idle()
        // The identification dialog's drug row opens the photo dialog, and that dialog's album row
        // starts the picker.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvAddDrug).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvAlbum).performClick()
        // Picks two images at once.
        pick(a, png(a, "rx1.png"), png(a, "rx2.png"))
        val grid = a.supportFragmentManager.fragments.filterIsInstance<OriginalVisitInformationFragment>().single()
        // Both images land in one grid entry.
        waitFor { grid.dataList.size == 1 }
        assertEquals("用药处方单", grid.dataList[0].getTypeText())
        // Each image is stored as its own type 4 record.
        assertEquals(2, server.backend().records("medical").count { it["iotUserId"].asString == "u1002" && it["type"].asString == "4" })
    }

    @Test
    fun identifyDialogsAreKeptOnARecreatedScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
        val c = Robolectric.buildActivity(MedicalInformationActivity::class.java,
            intentOf(MedicalInformationActivity::class.java, "iotUserId" to "u1002", "patientId" to "P20240002", "hospitalNumber" to "")).setup()
        c.get().findViewById<View>(R.id.llRight).performClick()
        idle()
        // Recreating the activity rebuilds it from saved state; the dialog must come back under
        // its tag.
        c.recreate()
        assertTrue(c.get().supportFragmentManager.findFragmentByTag("IdentificationDialog") is IdentificationDialog)
        c.get().findViewById<View>(R.id.llRight).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvAddDrug).performClick()
        idle()
        // The same is checked for the photo dialog opened from the recreated screen.
        c.recreate()
        assertTrue(c.get().supportFragmentManager.findFragmentByTag("TakePhotosDialog") is TakePhotosDialog)
    }

    @Test
    fun visitRecordsGridShowsTypesAndOpensOne() {
        val a = launch(MedicalInformationActivity::class.java, "iotUserId" to "u1001", "patientId" to "P20240001", "hospitalNumber" to "")
        // The visit records grid is on tab index 1.
        a.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val grid = a.supportFragmentManager.fragments.filterIsInstance<OriginalVisitInformationFragment>().single()
        // u1001's seed holds one record, of type 2.
        waitFor { grid.dataList.size == 1 }
        val cell = grid.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        assertEquals("化验单", cell.findViewById<TextView>(R.id.tvName).text.toString())
        cell.performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(OriginalVisitInforDetailsActivity::class.java.name, next.component!!.className)
        // Opening a cell passes its record type to the details screen as the type extra.
        assertEquals("2", next.getStringExtra("type"))
    }

    @Test
    fun uploadInVisitRecordsIsStoredAndShown() {
        val a = details("2")
        a.findViewById<View>(R.id.llUploadImage).performClick()
        idle()
        // The upload row opens the photo source dialog, and its album row starts the picker.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvAlbumUpload).performClick()
        pick(a, png(a, "scan.png"))
        // The upload adds a second entry, placed first, ahead of the seeded one.
        waitFor { a.dataList.size == 2 }
        assertTrue(a.dataList[0].img.single().imgUrl.endsWith("scan.png"))
        // The backend now holds two type 2 records for u1001.
        assertEquals(2, server.backend().records("medical").count { it["iotUserId"].asString == "u1001" && it["type"].asString == "2" })
    }

    @Test
    fun deleteInTheViewerRemovesTheRecord() {
        val a = details("2")
        // Tapping the first image opens the deletable viewer.
        a.findViewById<FlowLayout>(R.id.mFlowLayout).getChildAt(0).findViewById<View>(R.id.image).performClick()
        val viewer = Robolectric.buildActivity(PhotoPrevActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        viewer.findViewById<View>(R.id.btnDelete).performClick()
        // The viewer's delete reaches the details screen, which empties its list.
        waitFor { a.dataList.isEmpty() }
        // The seed holds one medical record for u1001, so none may remain.
        assertTrue(server.backend().records("medical").none { it["iotUserId"].asString == "u1001" })
    }

    @Test
    fun deleteAfterSwipingInTheViewerRemovesTheShownRecord() {
        // Adds one type 1 record with two images.
        api("medical/create", """{"iotUserId":"u1001","type":"1","wechatMedicalImgVoList":[{"imgUrl":"f/a.png","source":"0"},{"imgUrl":"f/b.png","source":"0"}]}""")
        val a = details("1")
        a.findViewById<FlowLayout>(R.id.mFlowLayout).getChildAt(0).findViewById<View>(R.id.image).performClick()
        val viewer = Robolectric.buildActivity(PhotoPrevActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        // Swipes the viewer to the second image.
        viewer.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        viewer.findViewById<View>(R.id.btnDelete).performClick()
        waitFor { a.dataList.single().img.size == 1 }
        // Only the first image remains, so delete removed the image shown, not the one first
        // opened.
        assertEquals(listOf("f/a.png"), server.backend().records("medical").filter { it["type"].asString == "1" }.map { it["imgUrl"].asString })
    }

    @Test
    fun emptyLoadMoreKeepsTheVisitRecords() {
        val a = details("2")
        // Loads more with no older records to fetch.
        OriginalVisitRefreshListener(a).onLoadMore()
        // An empty page clears lastDate.
        waitFor { a.lastDate.isEmpty() }
        // The one loaded entry must stay.
        assertEquals("2024-04-15", a.dataList.single().date)
    }

    @Test
    fun checkupRecordsHaveNoUploadAndOpenTheViewOnlyViewer() {
        // Adds a type 6 record with one image.
        api("medical/create", """{"iotUserId":"u1001","type":"6","wechatMedicalImgVoList":[{"imgUrl":"f/c.png","imgReduceUrl":"f/c.png","source":"0","type":"0"}]}""")
        val a = details("6")
        // Type 6 screens hide the upload row.
        assertEquals(View.GONE, a.findViewById<View>(R.id.llUploadImage).visibility)
        a.findViewById<FlowLayout>(R.id.mFlowLayout).getChildAt(0).findViewById<View>(R.id.image).performClick()
        // Their images open the viewer without delete.
        assertEquals(PhotoPrevNoDeleteActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    /**
     * Opens u1001's details for one record type and waits until its first load arrives.
     */
    private fun details(type: String) = launch(OriginalVisitInforDetailsActivity::class.java, "iotUserId" to "u1001", "type" to type)
        .also { a -> waitFor { a.dataList.isNotEmpty() } }

    /**
     * Writes a 4 by 4 PNG into the activity's cache directory to be picked.
     */
    private fun png(a: android.app.Activity, name: String) = File(a.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Answers the latest started-for-result intent as a picker result, with each file's path as
     * both path and realPath.
     */
    private fun pick(a: android.app.Activity, vararg files: File) {
        val started = shadowOf(a).nextStartedActivityForResult
        val media = files.map { LocalMedia().apply { path = it.path; realPath = it.path } }
        shadowOf(a).receiveResult(started.intent, android.app.Activity.RESULT_OK, PictureSelector.putIntentResult(ArrayList(media)))
    }

    /**
     * Registers itself with the default EventBus when built and unregisters after its first event,
     * so ids holds at most one id.
     */
    class Catcher {
        val ids = mutableListOf<String>()
        init { EventBus.getDefault().register(this) }
        @Subscribe fun on(e: DeleteImageEvent) { ids += e.id; EventBus.getDefault().unregister(this) }
    }

    /**
     * Builds one indicator item as JSON, using the key as its name and zero for every position
     * field.
     */
    private fun item(key: String, value: String) =
        """{"key":"$key","keyName":"$key","type":"BLOOD_LIPID","unit":"mmol/L","referenceInterval":"","value":"$value","left":0,"top":0,"width":0,"height":0}"""

    /**
     * Builds the same kind of item as an IndicatorItemChild for the edit screen's list extra.
     */
    private fun child(key: String, value: String) = IndicatorItemChild(0, key, key, 0, "", 0, "BLOOD_LIPID", "mmol/L", value, 0)

    /** Launches as [com.caldenex.medical.launch] does, keeping the activity to destroy after the test. */
    private fun <T : android.app.Activity> launch(c: Class<T>, vararg extras: Pair<String, Any>): T =
        Robolectric.buildActivity(c, intentOf(c, *extras)).also { opened += it }.setup().get()
}
