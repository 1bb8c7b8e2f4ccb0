/*
 * Drives the app once under Robolectric and records the screen it ends on. The activity variable
 * holds the current activity and moves to the one the login starts. The waits here idle the main
 * looper against real time and give up quietly, so a slow server produces a dump of whatever is
 * showing instead of a failure.
 */
package com.caldenex.medical

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The run command's launcher (README): starts the back-end stand-in, starts the app from its
 * launcher intent, logs in when -Drun.phone and -Drun.password are given, and writes what the
 * screen shows to target/run/screen.txt (view tree) and target/run/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {

    @After
    fun stopDi() = stopKoin()

    @Test
    fun run() {
        // The server must be running before the application reads its base URL.
        TestServer.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = open(launch)
        val phone = System.getProperty("run.phone")
        val password = System.getProperty("run.password")
        if (!phone.isNullOrEmpty() && !password.isNullOrEmpty()) {
            // The login page may open a dialog first; tapping its tvSave clears the dialog so the
            // form can be sent.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.tvSave)?.performClick()
            submitLogin(activity, phone, password)
            // peek leaves the intent queued; nextStartedActivity takes it off the queue below.
            val next = waitFor { shadowOf(activity).peekNextStartedActivity() }
            if (next != null) activity = open(shadowOf(activity).nextStartedActivity)
        }
        // Returns only after 5 s of idling, which lets replies and posted work settle.
        waitFor { null }
        val out = File("target/run").apply { mkdirs() }
        // A showing dialog covers the activity, so the dialog's window is captured instead.
        val root = topDialog()?.window?.decorView ?: activity.window.decorView
        File(out, "screen.txt").writeText(activity.javaClass.name + "\n" + tree(root, ""))
        // createBitmap rejects a zero size, which a root that was never laid out would report.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("run: ${activity.javaClass.simpleName} -> ${out.absolutePath}/screen.txt, screen.png")
    }

    private fun topDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Idles the main looper while the app waits for the server, until [done] answers or 5 s pass. */
    private fun <T> waitFor(done: () -> T?): T? {
        // Unlike the shared waitFor, this one never fails: after 5 s it returns null.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            idle()
            done()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun tree(v: View, indent: String): String {
        // GONE and INVISIBLE views are dropped together with their whole subtree.
        if (v.visibility != View.VISIBLE) return ""
        // Ids made at runtime have no resource name; the lookup then throws, and the id is left
        // out.
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // Produces lines such as: Button #btnLogin "…", indented two more spaces for each level
        // down.
        val sb = StringBuilder("$indent${v.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text\n")
        if (v is ViewGroup) for (i in 0 until v.childCount) sb.append(tree(v.getChildAt(i), "$indent  "))
        return sb.toString()
    }
}
