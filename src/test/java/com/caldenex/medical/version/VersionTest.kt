/*
 * Checks the version check the login page runs when the backend reports a forced update. The
 * backend's version object is set to 1.1.0 with updatedFlag true before LoginActivity is built,
 * and the test waits for the update dialog under its tag. Confirming it downloads the package and
 * shows a second, non-cancelable install dialog; confirming that starts an ACTION_VIEW intent with
 * the APK MIME type. The test then reads the file through the intent's URI to prove the downloaded
 * content reached the installer.
 */
package com.caldenex.medical.version

import android.Manifest
import android.content.Intent
import android.view.View
import com.caldenex.medical.R
import com.caldenex.medical.TestServer
import com.caldenex.medical.agreeProtocol
import com.caldenex.medical.waitFor
import com.caldenex.medical.module.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The version check the login page runs: a forced update is downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner::class)
class VersionTest {
    /**
     * A getter, so it always gives the running test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = TestServer.start()

    @After
    fun stopDi() = stopKoin()

    @Test
    fun forcedUpdate_downloadsApkAndOpensInstaller() {
        // Reset inside the test, since this class has no @Before; it must come before the version
        // is changed below.
        server.backend().reset()
        // The backend's version object is changed in place, so the login page reads this newer
        // version when it checks.
        server.backend().version().apply { addProperty("appVersion", "1.1.0"); addProperty("updatedFlag", true) }
        agreeProtocol()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Makes canRequestPackageInstalls report true, so installing from the app is allowed.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        var update: UpdateDialogFragment? = null
        waitFor("update dialog") {
            update = login.supportFragmentManager.findFragmentByTag("version_dialog") as? UpdateDialogFragment
            // A non-null view shows the dialog has been created and laid out, so its buttons can
            // be found.
            update?.view != null
        }
        // Forced: one confirm button, no cancel, not dismissable
        assertFalse(update!!.isCancelable)
        assertEquals(View.GONE, update!!.requireView().findViewById<View>(R.id.tvCancel).visibility)
        update!!.requireView().findViewById<View>(R.id.tvSingleSure).performClick()

        var install: UpdateTipDialog? = null
        waitFor("install dialog") {
            install = login.supportFragmentManager.findFragmentByTag("install_dialog") as? UpdateTipDialog
            install?.view != null
        }
        assertFalse(install!!.isCancelable)
        install!!.requireView().findViewById<View>(R.id.tvSure).performClick()

        // The installer intent is taken from the application's queue of started activities.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // Opening the URI through the content resolver proves it can be read, and its bytes are
        // compared with what the backend served.
        val apk = app.contentResolver.openInputStream(intent.data!!)!!.use { String(it.readBytes()) }
        assertEquals("stand-in APK 随访医生 1.1.0", apk)
    }
}
