package com.caldenex.medical.bpbs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import app.common.AppActivityManager
import com.caldenex.medical.TestServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test helpers of the blood pressure and blood sugar screens: log in at the stub server, open, wait. */
object Kit {
    val server = TestServer.start()

    private var token = ""

    /** A POST to the back end as the logged-in doctor. */
    fun post(path: String, json: String) {
        val req = Request.Builder().url(server.root() + "/emr/m/" + path).header("Authorization", token)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(req).execute().close()
    }

    fun login() {
        server.backend().reset()
        app.common.AppGlobals.toast = null
        val body = """{"empMobile":"13800000001","empPassword":"Doctor@123","empOwner":"B001"}"""
        val req = Request.Builder().url(server.root() + "/m/auth/login").post(body.toRequestBody("application/json".toMediaType())).build()
        token = OkHttpClient().newCall(req).execute().use { JsonParser.parseString(it.body!!.string()) }
            .asJsonObject["data"].asJsonObject["token"].asString
        AppActivityManager.editor.putString("header_token", token).commit()
    }

    fun doc(kind: String, user: String): JsonObject? = server.backend().doc(kind, user)

    fun <T : Activity> open(c: Class<T>, user: String = "u1001", intent: Intent? = null): T =
        Robolectric.buildActivity(c, intent ?: Intent(RuntimeEnvironment.getApplication(), c).putExtra("iotUserId", user)).setup().get()

    @Suppress("UNCHECKED_CAST")
    fun <F> FragmentActivity.frag(c: Class<F>): F = supportFragmentManager.findFragmentByTag(c.name) as F

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

    /** Past the clicks' debounce time (the app's clock is Robolectric's). */
    fun pause() { Thread.sleep(600); idle() }

    fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle(); Thread.sleep(20)
        }
        idle()
    }
}
