/*
 * Checks the first screen. The launcher intent must name LoginActivity, and once that activity is
 * built and idled it must show the login button's text with a ConfirmDialog on top.
 */
package com.caldenex.medical

import android.widget.Button
import com.caldenex.medical.dialog.ConfirmDialog
import com.caldenex.medical.module.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The app starts from its launcher intent: the login page with its form and the agreement dialog. */
@RunWith(RobolectricTestRunner::class)
class LoginSmokeTest {

    // MainApplication starts Koin in every test's application; Koin itself lives once per JVM.
    @After
    fun stopDi() = stopKoin()

    @Test
    fun launcherShowsLoginPageAndAgreement() {
        // Started before the application reads the server URL.
        TestServer.start()
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)

        // setup() takes the activity through create, start and resume, as a real launch would.
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // Runs the work the activity queued on the main looper before anything is asserted.
        ShadowLooper.idleMainLooper()

        assertEquals(app.getString(R.string.str_login_btn_login), activity.findViewById<Button>(R.id.btnLogin).text.toString())
        // getLatestDialog returns the last dialog created, so a dialog opened after the agreement
        // dialog would fail this check.
        assertTrue(ShadowDialog.getLatestDialog() is ConfirmDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
