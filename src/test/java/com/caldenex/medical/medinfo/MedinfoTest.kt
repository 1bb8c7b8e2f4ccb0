package com.caldenex.medical.medinfo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.common.AppActivityManager
import com.caldenex.medical.R
import com.caldenex.medical.TestServer
import com.caldenex.medical.dialog.BirthdayPickerDialog
import com.caldenex.medical.entity.DeleteImageEvent
import com.caldenex.medical.entity.UserViewInfo
import com.caldenex.medical.entity.user.IndicatorItemChild
import com.caldenex.medical.module.home.biochemicalIndicator.BiochemicalIndicatorDetailsActivity
import com.caldenex.medical.module.home.biochemicalIndicator.BiochemicalIndicatorDetailsRefreshListener
import com.caldenex.medical.module.home.biochemicalIndicator.BiochemicalIndicatorEditActivity
import com.caldenex.medical.module.home.biochemicalIndicator.IndicatorResultActivity
import com.caldenex.medical.module.other.PDFViewActivity
import com.caldenex.medical.module.other.PhotoPrevActivity
import com.google.gson.JsonParser
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/** Medical information: indicator details and edits, a lab sheet identified from a photo, the PDF and photo viewers. */
@RunWith(RobolectricTestRunner::class)
class MedinfoTest {
    private val server = TestServer.start()
    private val http = OkHttpClient()
    private var token = ""

    @After
    fun stopDi() = stopKoin()

    @Before
    fun login() {
        server.backend().reset()
        val body = """{"empMobile":"13800000001","empPassword":"Doctor@123","empOwner":"B001","scyCode":"0"}"""
        token = JsonParser.parseString(call(Request.Builder().url(server.root() + "/m/auth/login")
            .post(body.toRequestBody(JSON)))).asJsonObject["data"].asJsonObject["token"].asString
        AppActivityManager.editor.putString("header_token", token).commit()
    }

    @Test
    fun indicatorDetailsLoadMoreAsksForTheNextPage() {
        for (i in 1..11) api("indicator/add", """{"checkDate":"2024-03-${10 + i}","imgUrl":"","isSave":"0","userId":"u1002","list":[${item("chol", "5.$i")}]}""")
        val a = launch(BiochemicalIndicatorDetailsActivity::class.java, "iotUserId" to "u1002", "patientId" to "P20240002", "title" to "血脂", "code" to "BLOOD_LIPID")
        waitFor { a.dataList.size == 10 }
        BiochemicalIndicatorDetailsRefreshListener(a).onLoadMore()
        waitFor { a.dataList.size == 11 }
        assertEquals("2024-03-11", a.dataList.last().checkDate)
    }

    @Test
    fun editSavesThePickedDate() {
        val rec = server.backend().records("indicator").first { it["iotUserId"].asString == "u1001" }
        val a = launch(BiochemicalIndicatorEditActivity::class.java, "iotUserId" to "u1001", "code" to "BLOOD_LIPID", "title" to "血脂",
            "checkDate" to "2024-04-15", "indicatorsId" to rec["recId"].asString, "list" to arrayListOf(child("chol", "5.6")))
        a.findViewById<View>(R.id.clDate).performClick()
        val dialog = ShadowDialog.getLatestDialog() as BirthdayPickerDialog
        dialog.setInitDate("2023-02-03")
        dialog.findViewById<View>(R.id.selectbirthday_save).performClick()
        val picked = a.findViewById<TextView>(R.id.tvDate).text.toString()
        assertTrue(picked, picked.startsWith("2023-"))
        a.findViewById<Button>(R.id.btnSave).performClick()
        waitFor { a.isFinishing }
        assertEquals(picked, server.backend().records("indicator").first { it["recId"] == rec["recId"] }["checkDate"].asString)
    }

    @Test
    fun labSheetIsIdentifiedFromThePhotoAndSaved() {
        val a = launch(IndicatorResultActivity::class.java, "iotUserId" to "u1001", "list" to arrayListOf<IndicatorItemChild>(), "checkDate" to "", "imgUrl" to "")
        a.findViewById<View>(R.id.llRight).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvAlbum).performClick()
        val sheet = File(a.cacheDir, "sheet.txt").apply { writeText("化验日期=2024-05-01\nchol=6.2\ntrig=1.5\n") }
        val media = LocalMedia().apply { path = sheet.path; realPath = sheet.path }
        val started = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(started.intent, android.app.Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        waitFor { a.indicatorItems.size == 2 }
        assertEquals("2024-05-01", a.findViewById<TextView>(R.id.tvDate).text.toString())
        a.findViewById<CheckBox>(R.id.cbSave).isChecked = true
        a.findViewById<Button>(R.id.btnSave).performClick()
        waitFor { a.isFinishing }
        assertTrue(server.backend().records("indicator").any { it["checkDate"].asString == "2024-05-01" && it["list"].asJsonArray.size() == 2 })
        assertTrue(server.backend().records("medical").any { it["type"].asString == "2" && it["imgUrl"].asString == a.imgUrl })
    }

    @Test
    fun pdfOpensInTheViewerPageAndDeletes() {
        val events = Catcher()
        val a = launch(PDFViewActivity::class.java, "path" to "f/1/report.pdf", "name" to "bloodtest.pdf", "medicalHistoryId" to "m9", "canDelete" to true)
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + server.root() + "/files/f/1/report.pdf",
            shadowOf(a.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl)
        a.assets.open("pdfjs/web/viewer.html").close()
        assertEquals("bloodte... .pdf", a.findViewById<TextView>(R.id.tvWidgetTitle).text.toString())
        a.findViewById<View>(R.id.llRight).performClick()
        assertEquals(listOf("m9"), events.ids)
        assertTrue(a.isFinishing)
    }

    @Test
    fun photoViewerDownloadsToTheGalleryAndDeletes() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val part = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("files", "x.png", png.toByteArray().toRequestBody("image/png".toMediaType())).build()
        val path = JsonParser.parseString(call(Request.Builder().url(server.root() + "/upload/file/upload").post(part)))
            .asJsonObject["data"].asJsonArray[0].asJsonObject["bizFilePath"].asString
        val events = Catcher()
        val a = launch(PhotoPrevActivity::class.java, "position" to 0, "isSingleFling" to true,
            "imagePaths" to arrayListOf(UserViewInfo("https://files.clinic.example/$path", Rect(), "m7")))
        a.findViewById<View>(R.id.btnDownload).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "下载成功" }
        a.findViewById<View>(R.id.btnDelete).performClick()
        assertEquals(listOf("m7"), events.ids)
    }

    class Catcher {
        val ids = mutableListOf<String>()
        init { EventBus.getDefault().register(this) }
        @Subscribe fun on(e: DeleteImageEvent) { ids += e.id; EventBus.getDefault().unregister(this) }
    }

    private fun item(key: String, value: String) =
        """{"key":"$key","keyName":"$key","type":"BLOOD_LIPID","unit":"mmol/L","referenceInterval":"","value":"$value","left":0,"top":0,"width":0,"height":0}"""

    private fun child(key: String, value: String) = IndicatorItemChild(0, key, key, 0, "", 0, "BLOOD_LIPID", "mmol/L", value, 0)

    private fun api(path: String, json: String) = call(Request.Builder().url(server.root() + "/emr/m/" + path).post(json.toRequestBody(JSON)))

    private fun call(b: Request.Builder): String = http.newCall(b.header("Authorization", token).build()).execute().use { it.body!!.string() }

    private fun <T : android.app.Activity> launch(c: Class<T>, vararg extras: Pair<String, Any>): T {
        val i = Intent(RuntimeEnvironment.getApplication(), c)
        for ((k, v) in extras) when (v) {
            is String -> i.putExtra(k, v); is Int -> i.putExtra(k, v); is Boolean -> i.putExtra(k, v)
            is ArrayList<*> -> i.putParcelableArrayListExtra(k, ArrayList(v.map { it as android.os.Parcelable }))
        }
        return Robolectric.buildActivity(c, i).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle(); Thread.sleep(20)
        }
        idle()
    }

    companion object {
        private val JSON = "application/json".toMediaType()
    }
}
