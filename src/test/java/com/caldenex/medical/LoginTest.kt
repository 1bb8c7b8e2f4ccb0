/*
 * Each test builds the login page from the launcher intent with its dialog tapped away, sends the
 * form through submitLogin, and then waits on the looper for the next activity, a dialog or a
 * toast. Success is judged by the stored token that token() returns.
 */
package com.caldenex.medical

import android.app.Activity
import android.view.View
import com.caldenex.medical.dialog.OrganizationSelectorDialog
import com.caldenex.medical.module.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Logging in from the launcher's login page against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * JUnit makes a new instance for every test, but start() returns the same server each time.
     */
    private val server = TestServer.start()

    @Before
    fun reset() = server.backend().reset()

    @After
    fun stopDi() = stopKoin()

    private fun loginPage(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Taps tvSave on the latest dialog, if there is one, so the dialog does not cover the
        // form.
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvSave)?.performClick()
        return activity
    }

    @Test
    fun loginStoresTokenAndOpensMainScreen() {
        val activity = loginPage()
        submitLogin(activity, "13800000002", "Single@123")
        val next = waitForValue { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(token().isNotEmpty())
        // with a stored token the login page goes straight on to the main screen
        val again = loginPage()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun accountInTwoOrganisationsChoosesOne() {
        val activity = loginPage()
        // This account belongs to two organisations, so the login asks which one to use before it
        // finishes.
        submitLogin(activity, "13800000001", "Doctor@123")
        val dialog = waitForValue { ShadowDialog.getLatestDialog() as? OrganizationSelectorDialog }
        // Saving the selector without changing its choice completes the login.
        dialog.saveButton.performClick()
        waitForValue { shadowOf(activity).nextStartedActivity }
        assertTrue(token().isNotEmpty())
    }

    @Test
    fun invalidFormIsRefusedBeforeAnyRequest() {
        val activity = loginPage()
        // short1 fails the app's own password check, so a toast appears and no request is sent.
        submitLogin(activity, "13800000002", "short1")
        idle()
        assertEquals(activity.getString(R.string.str_common_prompt_pwd_error), ShadowToast.getTextOfLatestToast())
        Thread.sleep(600) // the button ignores a second tap within its click interval
        submitLogin(activity, "13800000002", "Wrong@1234")
        // A well-formed but wrong password does reach the server; the wait ends on any toast whose
        // text differs from the first one.
        waitForValue { ShadowToast.getTextOfLatestToast()?.takeIf { it != activity.getString(R.string.str_common_prompt_pwd_error) } }
        // The refusal must leave no started activity and no kept token.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("", token())
    }
}
