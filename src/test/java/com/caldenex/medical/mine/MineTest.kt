/*
 * Drives the mine tab and the account screens through Robolectric against an in-process
 * TestServer, whose backend keeps the accounts, SMS codes and stored passwords that the tests read
 * back to see what the app sent. A test either logs in through mineTab or starts on the login or
 * forgot-password page, clicks views by id, and follows each screen change with next, which takes
 * the intent the previous screen started and builds the target activity from it. setUp returns the
 * backend and chat client to a logged-out state before every test, and stopDi stops Koin
 * afterwards so the next test's application can start it again. Results are checked through
 * toasts, the clipboard, token() and backend records.
 */
package com.caldenex.medical.mine

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import chat.ChatHelper
import com.caldenex.medical.MainActivity
import com.caldenex.medical.R
import com.caldenex.medical.TestServer
import com.caldenex.medical.agreeProtocol
import com.caldenex.medical.idle
import com.caldenex.medical.submitLogin
import com.caldenex.medical.token
import com.caldenex.medical.waitFor
import com.caldenex.medical.dialog.ConfirmDialog
import com.caldenex.medical.dialog.OrganizationSelectorDialog
import com.caldenex.medical.dialog.ReceiveEmailDialog
import com.caldenex.medical.module.login.ChangePasswordActivity
import com.caldenex.medical.module.login.ForgetPasswordActivity
import com.caldenex.medical.module.login.LoginActivity
import com.caldenex.medical.module.mine.AccountSecurityActivity
import com.caldenex.medical.module.mine.LogOffActivity
import com.caldenex.medical.module.mine.MineFragment
import com.caldenex.medical.module.mine.SettingActivity
import com.caldenex.medical.module.mine.VersionInfoActivity
import com.hyphenate.chat.EMClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/** The mine tab and the account screens, from the login page on, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    /**
     * A getter, so every read returns the application Robolectric set up for the running test
     * rather than one captured earlier.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Initialised with the test instance, and JUnit builds a new instance for every test method,
     * so this runs once per test.
     */
    private val server = TestServer.start()

    @Before
    fun setUp() {
        // Passwords, export e-mails and SMS codes written by an earlier test would otherwise
        // remain, and the tests assert exact stored values such as password("D001").
        server.backend().reset()
        // Ends any chat session left by an earlier test, since profileShown_copyInviteCode reads
        // the current chat nickname that login sets.
        EMClient.getInstance().logout(true)
        agreeProtocol()
    }

    @After
    fun stopDi() = stopKoin()

    /**
     * first throws NoSuchElementException when no account has that medcId, and a missing field
     * makes get return null, so asString fails on it.
     */
    private fun account(id: String) = server.backend().accounts().first { it.get("medcId").asString == id }
    /**
     * Reads the stored password as plain text, which is how the password tests compare it with
     * what was typed.
     */
    private fun password(id: String) = account(id).get("password").asString

    /**
     * Each call consumes one started intent, so an unexpected screen started earlier makes the
     * class assertion fail rather than being skipped.
     */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        var intent: Intent? = null
        // nextStartedActivity removes the intent from the queue, so the one it returns has to be
        // kept in intent for the checks below.
        waitFor(cls.simpleName) { intent = shadowOf(from).nextStartedActivity; intent != null }
        // Fails with an NPE if the intent names no explicit component.
        assertEquals(cls.name, intent!!.component!!.className)
        // The same intent is passed on so its extras reach the new screen, and setup runs it
        // through to resumed, which starts whatever loading onCreate begins.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Throws if the view has no child with that id.
     */
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** Logs in (the first organisation when there are several) and opens the mine tab. */
    private fun mineTab(phone: String, pwd: String): MineFragment {
        // Built fresh for each call, so mineTab always starts from a new login page.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        submitLogin(login, phone, pwd)
        var intent: Intent? = null
        waitFor("main screen") {
            (ShadowDialog.getLatestDialog() as? OrganizationSelectorDialog)?.takeIf { it.isShowing }?.saveButton?.performClick()
            // The loop ends once the login page has started its next screen, whichever dialog path
            // it took.
            intent = shadowOf(login).nextStartedActivity; intent != null
        }
        // The intent's target class is not asserted here; the build succeeds only if it can be
        // started as MainActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Clicking the tab is what attaches MineFragment, so the fragment lookup below must come
        // after it.
        main.findViewById<View>(R.id.tab_mine).performClick()
        // Throws NoSuchElementException if the tab click attached no MineFragment.
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment } as MineFragment
        // The name label stays empty until the profile arrives from the backend, so this waits for
        // loading rather than only for the view.
        waitFor("profile") { text(mine.requireView(), R.id.tvUserName).isNotEmpty() }
        return mine
    }

    /**
     * ChangePasswordActivity reuses the forgot-password layout ids, as the phone check in
     * changePassword_thenLoginPage shows, so one helper fills both screens.
     */
    private fun fillForm(screen: Activity, code: String, pwd: String, pwd2: String) {
        screen.findViewById<EditText>(R.id.edForgetPwdCode).setText(code)
        screen.findViewById<EditText>(R.id.edForgetPwdPwd).setText(pwd)
        screen.findViewById<EditText>(R.id.edForgetPwdPwd2).setText(pwd2)
    }

    @Test
    fun profileShown_copyInviteCode() {
        val v = mineTab("13800000002", "Single@123").requireView()
        assertEquals("姓名：李清", text(v, R.id.tvUserName))
        assertEquals("手机号：13800000002", text(v, R.id.tvUserPhone))
        // For this account the export row stays hidden; for the 13800000001 account in
        // exportEmail_checkedThenSent it becomes visible.
        assertEquals(View.GONE, v.findViewById<View>(R.id.clExport).visibility)
        // Logging in also sets the chat nickname from the profile.
        assertEquals("李清", ChatHelper.getInstance().model.currentUserNick)

        v.findViewById<View>(R.id.tvCopy).performClick()
        // The non-null assertion fails the test if the copy put nothing on the clipboard.
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        assertEquals("H4T6W1", clip.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun exportEmail_checkedThenSent() {
        val row = mineTab("13800000001", "Doctor@123").requireView().findViewById<View>(R.id.clExport)
        // The row's visibility is decided only after loading, so clicking before this would hit a
        // hidden view.
        waitFor("export row") { row.visibility == View.VISIBLE }
        row.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ReceiveEmailDialog
        dialog.findViewById<EditText>(R.id.edName).setText("wang@")
        dialog.findViewById<View>(R.id.tvSure).performClick()
        // An incomplete address is refused on the spot with a toast, and the dialog stays open so
        // the address can be corrected.
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        dialog.findViewById<EditText>(R.id.edName).setText("wang@example.com")
        dialog.findViewById<View>(R.id.tvSure).performClick()
        // Sending is asynchronous, so the success toast is awaited, not asserted at once.
        waitFor("sent") { ShadowToast.getTextOfLatestToast() == "执行成功！请在3~5分钟后查收邮件" }
        // D001 is the first organisation chosen by mineTab for this phone, so the address lands on
        // its record.
        assertEquals("wang@example.com", account("D001").get("exportEmail").asString)
    }

    @Test
    fun changePassword_thenLoginPage() {
        val mine = mineTab("13800000002", "Single@123")
        mine.requireView().findViewById<View>(R.id.clChangePwd).performClick()
        val screen = next(mine.requireActivity(), ChangePasswordActivity::class.java)
        // The phone field is filled in from the logged-in profile.
        assertEquals("13800000002", text(screen.window.decorView, R.id.edForgetPwdPhone))
        val getCode = screen.findViewById<TextView>(R.id.tvForgetPwdGetCode)
        getCode.performClick()
        // The code exists in the backend only after the request reaches it, so it is read only
        // once present.
        waitFor("sms code") { server.backend().smsCode("13800000002") != null }
        // While the countdown runs the button cannot be clicked again.
        assertFalse(getCode.isClickable)

        fillForm(screen, server.backend().smsCode("13800000002"), "New@2345", "New@2345")
        screen.findViewById<View>(R.id.btnForgetPwdSure).performClick()
        // A successful change signs the user out and reopens the login page, and the token is
        // cleared with it.
        next(screen, LoginActivity::class.java)
        assertEquals("", token())
        // D003 is the account behind 13800000002, so only its stored password changes.
        assertEquals("New@2345", password("D003"))
    }

    @Test
    fun forgetPassword_organisationChosen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tvLoginForgetPwd).performClick()
        val screen = next(login, ForgetPasswordActivity::class.java)
        screen.findViewById<EditText>(R.id.edForgetPwdPhone).setText("13800000001")
        screen.findViewById<View>(R.id.tvForgetPwdGetCode).performClick()
        waitFor("sms code") { server.backend().smsCode("13800000001") != null }
        val code = server.backend().smsCode("13800000001")

        // Mismatched passwords are caught on the form, before anything reaches the backend.
        fillForm(screen, code, "Reset@123", "Reset@124")
        screen.findViewById<View>(R.id.btnForgetPwdSure).performClick()
        assertEquals(app.getString(R.string.str_common_prompt_pwd_equal), ShadowToast.getTextOfLatestToast())

        // Without this gap the second click is swallowed and the organisation selector never
        // appears.
        Thread.sleep(600) // one click per 500 ms
        fillForm(screen, code, "Reset@123", "Reset@123")
        screen.findViewById<View>(R.id.btnForgetPwdSure).performClick()
        // The selector appears because 13800000001 belongs to two accounts, D001 and D002.
        waitFor("organisations") { (ShadowDialog.getLatestDialog() as? OrganizationSelectorDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as OrganizationSelectorDialog).saveButton.performClick()
        // The screen closes itself after a successful reset.
        waitFor("reset") { screen.isFinishing }
        assertEquals(app.getString(R.string.str_forget_pwd_successfully_modified), ShadowToast.getTextOfLatestToast())
        assertEquals("Reset@123", password("D001"))
        assertEquals("Doctor@123", password("D002"))
    }

    @Test
    fun passwordRule_countdown_failedSendRestores() {
        // Built directly, with no login and no starting intent.
        val screen = Robolectric.buildActivity(ForgetPasswordActivity::class.java).setup().get()
        val getCode = screen.findViewById<TextView>(R.id.tvForgetPwdGetCode)
        // This phone is unknown to the backend, so sending fails and the button goes back to its
        // retry text and becomes clickable again.
        screen.findViewById<EditText>(R.id.edForgetPwdPhone).setText("13800000009")
        getCode.performClick()
        waitFor("restored") { getCode.text.toString() == "重新获取" }
        assertTrue(getCode.isClickable)

        Thread.sleep(600)
        screen.findViewById<EditText>(R.id.edForgetPwdPhone).setText("13800000002")
        getCode.performClick()
        // While counting, the button text ends in "s", so this waits for the countdown to begin.
        waitFor("counting") { getCode.text.endsWith("s") }
        assertFalse(getCode.isClickable)
        // Advancing the clock by 61 seconds is enough for the countdown to finish and bring the
        // retry text back.
        idle(Duration.ofSeconds(61))
        assertEquals("重新获取", getCode.text.toString())

        // Eight letters and no other kind of character break the password rule, which is checked
        // on the form.
        fillForm(screen, "123456", "abcdefgh", "abcdefgh")
        screen.findViewById<View>(R.id.btnForgetPwdSure).performClick()
        assertEquals(app.getString(R.string.str_common_prompt_pwd_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun offlineRetriesCountUpThenStop() {
        val mine = mineTab("13800000002", "Single@123")
        // Removing the active network makes every retry find no connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        mine.retryLoadCenterInfo(app)
        // After 3.5 seconds of clock the counter reads 3; ten more seconds bring it back to 0, so
        // retrying stops and the count resets instead of growing.
        idle(Duration.ofMillis(3500))
        assertEquals(3, mine.retryCount)
        idle(Duration.ofSeconds(10))
        assertEquals(0, mine.retryCount)
    }

    @Test
    fun logOff_backToLoginPage() {
        val mine = mineTab("13800000002", "Single@123")
        mine.requireView().findViewById<View>(R.id.clSetting).performClick()
        val setting = next(mine.requireActivity(), SettingActivity::class.java)
        // The same id opens AccountSecurityActivity from settings and LogOffActivity from the
        // security screen.
        setting.findViewById<View>(R.id.AccountSecurity).performClick()
        val security = next(setting, AccountSecurityActivity::class.java)
        security.findViewById<View>(R.id.AccountSecurity).performClick()
        val logOff = next(security, LogOffActivity::class.java)
        logOff.findViewById<View>(R.id.btn).performClick()
        // The confirmation is a DialogFragment, so its commit has to run before it can be found by
        // tag.
        idle()
        val confirm = logOff.supportFragmentManager.findFragmentByTag("logoff") as DialogFragment
        confirm.requireView().findViewById<View>(R.id.tvSave).performClick()
        // Two seconds of clock let the submission and the following step finish before the toast
        // and the login page are checked.
        idle(Duration.ofSeconds(2))
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        next(logOff, LoginActivity::class.java)
        assertEquals("", token())
    }

    @Test
    fun logout_loginPageStays() {
        val mine = mineTab("13800000002", "Single@123")
        // Proves login stored a token, so the empty token after logging out shows it was cleared.
        assertTrue(token().isNotEmpty())
        mine.requireView().findViewById<View>(R.id.btnOutLogin).performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).findViewById<View>(R.id.tvSave).performClick()
        val again = next(mine.requireActivity(), LoginActivity::class.java)
        assertEquals("", token())
        // After logging out, the new login page neither closes nor starts another screen once
        // queued work has run.
        idle()
        assertFalse(again.isFinishing)
        assertNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun versionInfo_alreadyNewest() {
        val mine = mineTab("13800000002", "Single@123")
        mine.requireView().findViewById<View>(R.id.clVersionInfo).performClick()
        val screen = next(mine.requireActivity(), VersionInfoActivity::class.java)
        assertEquals("版本信息：V1.0.0", text(screen.window.decorView, R.id.tvVersion))
        // The year is read from the calendar at run time, so the check does not depend on when the
        // test runs.
        assertTrue(text(screen.window.decorView, R.id.tvCopyRight).contains(Calendar.getInstance().get(Calendar.YEAR).toString()))
        screen.findViewById<View>(R.id.btnVersionUpdate).performClick()
        // The no-update toast appears only after the backend replies with no newer version.
        waitFor("no update") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.str_version_info_no_new) }
    }
}
