package com.caldenex.medical.record

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.common.AppActivityManager
import com.caldenex.medical.R
import com.caldenex.medical.TestServer
import com.caldenex.medical.module.home.basicInfo.HealthRecordActivity
import com.caldenex.medical.module.home.basicInfo.UserBasicInfoActivity
import com.caldenex.medical.widget.UserBasicInfoItem
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Health record hub and its screens, medication lists, add, details and stop. */
@RunWith(RobolectricTestRunner::class)
class RecordTest {
    private val server = TestServer.start()
    private val http = OkHttpClient()

    @Before
    fun login() {
        server.backend().reset()
        val body = """{"empMobile":"13800000001","empPassword":"Doctor@123","empOwner":"B001","scyCode":"0"}"""
        val token = JsonParser.parseString(http.newCall(Request.Builder().url(server.root() + "/m/auth/login")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() })
            .asJsonObject["data"].asJsonObject["token"].asString
        AppActivityManager.editor.putString("header_token", token).commit()
    }

    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    @Test
    fun hubShowsTheProfileAndOpensBasicInfo() {
        val a = launch(HealthRecordActivity::class.java, "iotUserId" to "u1001")
        waitFor { text(a, R.id.userName) == "王建国" }
        assertEquals("男", text(a, R.id.userSex))
        assertEquals("1960-03-12", text(a, R.id.userBirth))
        a.findViewById<View>(R.id.userInfo).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(UserBasicInfoActivity::class.java.name, next.component!!.className)
        assertEquals("u1001", next.getStringExtra("iotUserId"))
    }

    @Test
    fun basicInfoSavesTheEditedNameAndTheSocialTypeKey() {
        val a = launch(UserBasicInfoActivity::class.java, "iotUserId" to "u1001")
        val name = a.findViewById<UserBasicInfoItem>(R.id.itemName)
        waitFor { name.getValue() == "王建国" && a.socialTypeNames.size == 4 }
        name.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edName).setText("王建华")
        dialog.findViewById<View>(R.id.tvSure).performClick()
        idle()
        assertEquals("王建华", name.getValue())
        a.findViewById<View>(R.id.socialTypeLayout).performClick()
        a.findViewById<Spinner>(R.id.spinnerSocialType).setSelection(3)
        idle()
        assertEquals(a.socialTypeNames[2], text(a, R.id.tvSocialType))
        a.findViewById<View>(R.id.saveButton).performClick()
        val p = server.backend().patients().first { it["userId"].asString == "u1001" }
        waitFor { p["username"].asString == "王建华" }
        assertEquals(a.socialTypeKeys[2], p["socialSecurity"].asString)
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun <T : Activity> launch(c: Class<T>, vararg extras: Pair<String, Any>): T {
        val i = Intent(RuntimeEnvironment.getApplication(), c)
        for ((k, v) in extras) when (v) {
            is String -> i.putExtra(k, v); is Int -> i.putExtra(k, v)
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
}
