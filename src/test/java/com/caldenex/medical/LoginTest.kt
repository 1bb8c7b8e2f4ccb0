package com.caldenex.medical

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.common.AppActivityManager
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

    private val server = TestServer.start()

    @Before
    fun reset() = server.backend().reset()

    @After
    fun stopDi() = stopKoin()

    private fun loginPage(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvSave)?.performClick()
        return activity
    }

    private fun submit(activity: Activity, phone: String, password: String) {
        activity.findViewById<EditText>(R.id.edLoginPhone).setText(phone)
        activity.findViewById<EditText>(R.id.edLoginPwd).setText(password)
        activity.findViewById<CheckBox>(R.id.cbProtocol).isChecked = true
        activity.findViewById<View>(R.id.btnLogin).performClick()
    }

    private fun <T> waitFor(what: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun token() = AppActivityManager.sp.getString("header_token", "") ?: ""

    @Test
    fun loginStoresTokenAndOpensMainScreen() {
        val activity = loginPage()
        submit(activity, "13800000002", "Single@123")
        val next = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(token().isNotEmpty())
        // with a stored token the login page goes straight on to the main screen
        val again = loginPage()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun accountInTwoOrganisationsChoosesOne() {
        val activity = loginPage()
        submit(activity, "13800000001", "Doctor@123")
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? OrganizationSelectorDialog }
        dialog.saveButton.performClick()
        waitFor { shadowOf(activity).nextStartedActivity }
        assertTrue(token().isNotEmpty())
    }

    @Test
    fun invalidFormIsRefusedBeforeAnyRequest() {
        val activity = loginPage()
        submit(activity, "13800000002", "short1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.str_common_prompt_pwd_error), ShadowToast.getTextOfLatestToast())
        Thread.sleep(600) // the button ignores a second tap within its click interval
        submit(activity, "13800000002", "Wrong@1234")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it != activity.getString(R.string.str_common_prompt_pwd_error) } }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("", token())
    }
}
