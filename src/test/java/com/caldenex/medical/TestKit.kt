/*
 * Helpers shared by the Robolectric tests: looper idling and real-time waits, a debounced tap,
 * HTTP calls and login against the stub server using the app's stored token, and builders for
 * intents, activities and view queries. Real time and looper time run separately; the waits
 * advance both, by 20 ms of sleep and by the given step.
 */
package com.caldenex.medical

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppActivityManager
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// Helpers the Robolectric tests share: the main looper, the stub server, activities and views.

/** The 20 ms of the main looper's clock that [tap] (and the waits given it as step) let pass on each idle. */
val STEP: Duration = Duration.ofMillis(20)

/** Runs what the main looper has due, after letting [d] of its clock pass. */
fun idle(d: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).let { if (d.isZero) it.idle() else it.idleFor(d) }

/** Idles the main looper (letting [step] pass) every 20 ms until [cond] holds, then once more; fails after 10 s. */
fun waitFor(what: String = "", step: Duration = Duration.ZERO, cond: () -> Boolean) {
    // The deadline is 10 s of wall-clock time, not looper time.
    val end = System.currentTimeMillis() + 10_000
    // cond is checked before any idling, so a condition that already holds costs only one idle.
    while (!cond()) {
        assertTrue("timed out: $what", System.currentTimeMillis() < end)
        // With step set to STEP, each round moves the looper clock by 20 ms, so posted delays and
        // debounces can expire; with ZERO, only work that is already due runs.
        idle(step); Thread.sleep(20)
    }
    idle(step)
}

/** Waits as [waitFor] until [get] gives something, and gives it. */
fun <T> waitForValue(get: () -> T?): T {
    var v: T? = null
    // The value that ended the wait is the one returned; get is not called again after it.
    waitFor { v = get(); v != null }
    return v!!
}

/** A tap past the clicks' 500 ms debounce; gives the latest toast. */
fun tap(view: View): String? {
    // 600 ms of real sleep clears the 500 ms window. The toast returned may be an older one if
    // this tap showed none.
    Thread.sleep(600); idle(STEP); view.performClick(); idle(STEP)
    return ShadowToast.getTextOfLatestToast()
}

/**
 * One client serves every call, and each execute() runs synchronously on the test thread.
 */
private val http = OkHttpClient()

/** The token the app keeps after a login ("" when logged out). */
fun token(): String = AppActivityManager.sp.getString("header_token", "") ?: ""

/** Sends [b] to the stub server with the kept token; gives the reply's body. */
fun call(b: Request.Builder): String = http.newCall(b.header("Authorization", token()).build()).execute().use { it.body!!.string() }

/**
 * call adds the kept token and closes the response once its body is read. start() here only
 * returns the running server and its root, booting it first if no test has done so yet.
 */
fun post(path: String, json: String) = call(Request.Builder().url(TestServer.start().root() + path).post(json.toRequestBody("application/json".toMediaType())))

/** Posts to the app's API (/emr/m/[path]). */
fun api(path: String, json: String) = post("/emr/m/$path", json)

/** Logs in at the stub server ([org] "" = the account's only organisation) and keeps the token as the app does. */
fun login(phone: String = "13800000001", pwd: String = "Doctor@123", org: String = "B001") {
    // phone, pwd and org go into the JSON unescaped, so they must not contain quotes. The token is
    // read from data.token of the reply.
    val token = JsonParser.parseString(post("/m/auth/login", """{"empMobile":"$phone","empPassword":"$pwd","empOwner":"$org"}"""))
        .asJsonObject["data"].asJsonObject["token"].asString
    // commit() writes at once, so the app sees the token on its next read.
    AppActivityManager.editor.putString("header_token", token).commit()
}

/** Fills in and sends the login page's form. */
fun submitLogin(login: Activity, phone: String, pwd: String) {
    login.findViewById<EditText>(R.id.edLoginPhone).setText(phone)
    login.findViewById<EditText>(R.id.edLoginPwd).setText(pwd)
    // cbProtocol is ticked before the click, whatever its state was.
    login.findViewById<CheckBox>(R.id.cbProtocol).isChecked = true
    login.findViewById<View>(R.id.btnLogin).performClick()
}

/** The user agreement counts as accepted, so the login page shows no agreement dialog. */
fun agreeProtocol() = RuntimeEnvironment.getApplication().getSharedPreferences("app_config_static", 0).edit().putBoolean("state_protocol", true).commit()

/** An intent for [c] with [extras] (texts, numbers, flags, parcelable lists). */
fun intentOf(c: Class<*>, vararg extras: Pair<String, Any>): Intent {
    val i = Intent(RuntimeEnvironment.getApplication(), c)
    // Values of any other type are skipped without notice, and list elements that are not
    // Parcelable make the cast throw.
    for ((k, v) in extras) when (v) {
        is String -> i.putExtra(k, v); is Int -> i.putExtra(k, v); is Boolean -> i.putExtra(k, v)
        is ArrayList<*> -> i.putParcelableArrayListExtra(k, ArrayList(v.map { it as Parcelable }))
    }
    return i
}

/**
 * setup() runs create, start and resume before the activity is returned.
 */
fun <T : Activity> launch(c: Class<T>, vararg extras: Pair<String, Any>): T = Robolectric.buildActivity(c, intentOf(c, *extras)).setup().get()

/** Starts the activity [i] names. */
fun open(i: Intent): Activity = Robolectric.buildActivity(Class.forName(i.component!!.className).asSubclass(Activity::class.java), i).setup().get()

fun Activity.v(id: Int): View = findViewById(id)

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/**
 * True when this view, or any view below it, is a TextView whose text contains text as a
 * substring.
 */
fun View.has(text: String): Boolean =
    (this is TextView && this.text.contains(text)) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).has(text) })

/** The list's rows, laid out on a 1080 x 4000 screen. */
fun RecyclerView.rows(): List<View> {
    // An exact measure and layout make the list attach the rows that fit; rows below 4000 px are
    // not included.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}
