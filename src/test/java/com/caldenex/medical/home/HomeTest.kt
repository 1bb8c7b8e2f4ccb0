/*
 * Drives the home screen, patient search, the add-patient form and the patient hub through
 * Robolectric against an in-process test server whose backend is reset before every test. Each
 * test builds an activity and clicks its views. It then uses waitFor to let asynchronous loads
 * settle, and checks rendered text, the latest toast, the intents that were started and the
 * patients the backend stored. Started activities are read back one at a time, in start order,
 * through nextStarted, which also checks their class. Koin's global context is stopped after each
 * test so nothing from one test's login carries into the next.
 */
package com.caldenex.medical.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppGlobals
import com.caldenex.medical.MainActivity
import com.caldenex.medical.R
import com.caldenex.medical.TestServer
import com.caldenex.medical.has
import com.caldenex.medical.login
import com.caldenex.medical.rows
import com.caldenex.medical.text
import com.caldenex.medical.waitFor
import com.caldenex.medical.entity.Event
import com.caldenex.medical.module.home.SearchClientActivity
import com.caldenex.medical.module.home.history.HistoryDetailsActivity
import com.caldenex.medical.module.home.heart.HeartRehabilitationActivity
import com.caldenex.medical.module.home.userInfo.UserInfoActivity
import com.caldenex.medical.module.home.visitInformation.NewHomeFragment
import com.caldenex.medical.module.im.MyConversationFragment
import com.caldenex.medical.module.mine.MineFragment
import com.caldenex.medical.module.home.visitInformation.newhome.AddNewPatientsActivity
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Home tab (groups, counts, chronic list), search, add a patient (form and card photo), the patient hub, the 405 return. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Created with each test instance, since JUnit builds a fresh instance per test method; setUp
     * still resets the backend data before every test.
     */
    private val server = TestServer.start()
    /**
     * A getter rather than a stored value, so each use reads the application Robolectric set up
     * for the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Reset first so patients added or removed by another test, as in
        // addPatientSavesAndOpensTheHub or event18BringsHomeBackAndReloads, don't change the seed
        // count of seven asserted here.
        server.backend().reset()
        AppGlobals.toast = null
        // Logs in before any activity is built, since the screens below start loading from the
        // server as soon as they are set up.
        login("13800000002", "Single@123", "")
        // Runs after reset and login, changing the live backend list in place: every seeded
        // patient gets D003 appended to its doctors array.
        for (p in server.backend().patients()) p.getAsJsonArray("doctors").add("D003")
    }

    @After
    fun stopDi() = stopKoin()

    @Test
    fun homeShowsGroupsCountsAndChronicList() {
        // setup() takes the activity through create, start, resume and visible, so the home
        // fragment's loads begin here.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the count and the add-patient flag come from two requests
        waitFor { main.text(R.id.tvTotalNumber) == "您目前有7位患者" && main.text(R.id.tvRight) == "添加新患者" }
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // The group row is clicked before the patient row is looked up, because row() only
        // searches rows that are laid out at that moment.
        list.row("术后1个月患者")!!.performClick()
        list.row("王建国")!!.performClick()
        // nextStarted pops the oldest unread start, so this is the first activity the clicks
        // launched; it must carry both ids of the patient.
        val hub = nextStarted(UserInfoActivity::class.java)
        assertEquals("u1001", hub.getStringExtra("iotUserId"))
        assertEquals("P20240001", hub.getStringExtra("patientId"))
        list.row("住院中患者")!!.performClick()
        list.row("刘洋")!!.performClick()
        // A patient in this group is expected to get a frozen-user toast instead of opening the
        // hub.
        assertEquals("该用户已冻结", ShadowToast.getTextOfLatestToast())
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals("慢病管理患者", tabs.getTabAt(1)!!.text)
        tabs.getTabAt(1)!!.select()
        // the chronic list comes with the first load, like the count
        assertTrue(main.findViewById<RecyclerView>(R.id.clientList).row("陈芳") != null)
    }

    @Test
    fun searchByNameOpensTheHub() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // llBack on the home screen opens search; its recorded intent is passed to buildActivity
        // so the search activity receives the same extras.
        main.findViewById<View>(R.id.llBack).performClick()
        val search = Robolectric.buildActivity(SearchClientActivity::class.java, nextStarted(SearchClientActivity::class.java)).setup().get()
        search.search("王")
        val list = search.findViewById<RecyclerView>(R.id.clientList)
        waitFor { list.row("王建国") != null }
        // The click goes to the row's llContent child, which is where the row handles taps, not
        // the row view itself.
        list.row("王建国")!!.findViewById<View>(R.id.llContent).performClick()
        assertEquals("u1001", nextStarted(UserInfoActivity::class.java).getStringExtra("iotUserId"))
        search.search("不存在的人")
        // A query with no match hides content_id as INVISIBLE, not GONE, and shows the
        // empty-search toast.
        waitFor { search.findViewById<View>(R.id.content_id).visibility == View.INVISIBLE }
        assertEquals(app.getString(R.string.str_main_search_empty), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addPatientSavesAndOpensTheHub() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting for the first count ensures the initial load is done, so the later count of 8
        // can only come from a reload after the save.
        waitFor { main.text(R.id.tvTotalNumber) == "您目前有7位患者" }
        main.findViewById<View>(R.id.llRight).performClick()
        val add = Robolectric.buildActivity(AddNewPatientsActivity::class.java, nextStarted(AddNewPatientsActivity::class.java)).setup().get()
        // fill sets the six fields by position: patient id, admission number, name, birthday, age,
        // phone.
        add.fill("P9", "ZY9", "周杰", "1990-02-03", "34", "13900000099")
        // checkedMan selects male, which the backend stores as userGender "1", as asserted below.
        add.findViewById<View>(R.id.checkedMan).performClick()
        add.findViewById<View>(R.id.btnSave).performClick()
        // The activity finishes itself once the save succeeds, so finishing marks the end of the
        // request.
        waitFor { add.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        val stored = server.backend().patients().first { it["username"].asString == "周杰" }
        assertEquals("1", stored["userGender"].asString)
        // The hub opened after saving carries the userId the backend assigned to the new patient.
        assertEquals(stored["userId"].asString, nextStarted(UserInfoActivity::class.java).getStringExtra("iotUserId"))
        waitFor { main.text(R.id.tvTotalNumber) == "您目前有8位患者" }
    }

    @Test
    fun addPatientFormChecks() {
        // Built without an intent, so the form starts with no extras and empty fields.
        val add = Robolectric.buildActivity(AddNewPatientsActivity::class.java).setup().get()
        // Each save call clicks Save once and checks the newest toast; the form is filled a little
        // further before the next call, so each check reaches one validation step further: id, id
        // length, gender, name, age, phone.
        fun save(expected: String) {
            Thread.sleep(510) // the save button ignores a second click within 500 ms
            add.findViewById<View>(R.id.btnSave).performClick()
            assertEquals(expected, ShadowToast.getTextOfLatestToast())
        }
        save("请输入病人ID")
        // This id is seventeen characters long and is rejected for its length.
        add.fill("P1234567890123456", "", "", "", "", "")
        save("病人ID长度不正确")
        add.fill("P1", "ZY1", "", "", "", "")
        save("请选择性别")
        add.findViewById<View>(R.id.checkedWoman).performClick()
        save("请输入姓名")
        // Saving the birthday dialog with its default date writes a yyyy-MM-dd value to
        // tvBirthday, which the later fill calls pass back unchanged.
        add.findViewById<View>(R.id.tvBirthday).performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.selectbirthday_save).performClick()
        assertTrue(add.text(R.id.tvBirthday).matches(Regex("\\d{4}-\\d{2}-\\d{2}")))
        add.fill("P1", "ZY1", "李", add.text(R.id.tvBirthday), "151", "")
        // Age 151 is one above the accepted range of 1 to 150.
        save("年龄输入范围是1~150")
        add.fill("P1", "ZY1", "李", add.text(R.id.tvBirthday), "40", "123")
        save(app.getString(R.string.str_common_prompt_phone_error))
        // None of the rejected saves reached the backend, so it still holds the seven seeded
        // patients.
        assertEquals(7, server.backend().patients().size)
    }

    @Test
    fun cardPhotoFillsTheForm() {
        val add = Robolectric.buildActivity(AddNewPatientsActivity::class.java).setup().get()
        // Written as labelled text lines, not an image; the form is expected to take patient id,
        // name, gender and birthday from them.
        val card = File(app.cacheDir, "card.jpg").apply { writeText("病人ID：P777\n住院号：ZY777\n姓名：孙丽\n性别：女\n出生日期：1970-05-06\n手机号：13900000777\n年龄：54\n") }
        add.uploadPicture(card.path)
        waitFor { add.text(R.id.etName) == "孙丽" }
        assertEquals("P777", add.text(R.id.etPatientId))
        assertEquals("1970-05-06", add.text(R.id.tvBirthday))
        // The gender line selects the woman radio button in radioGroup.
        assertEquals(R.id.checkedWoman, add.findViewById<android.widget.RadioGroup>(R.id.radioGroup).checkedRadioButtonId)
        add.uploadPicture(File(app.cacheDir, "blank.jpg").apply { writeText("无关内容") }.path)
        // A file with none of the labels ends in the not-recognised toast, whose text begins with
        // a space.
        waitFor { ShadowToast.getTextOfLatestToast() == " 未能识别出患者信息！" }
    }

    @Test
    fun hubShowsPatientAndStayAndOpensSections() {
        // The hub is opened directly with the iotUserId that home passes, plus a bloodServe label
        // that is shown in userMember.
        val i = Intent(app, UserInfoActivity::class.java).putExtra("iotUserId", "u1001").putExtra("bloodServe", "VIP-血压+血糖")
        val hub = Robolectric.buildActivity(UserInfoActivity::class.java, i).setup().get()
        // Waits for both the patient details and the stay list, which arrive separately.
        waitFor { hub.text(R.id.userName) == "姓名：王建国" && hub.findViewById<RecyclerView>(R.id.mLRecyclerView).row("冠状动脉支架植入术") != null }
        assertEquals("电话：13900000001", hub.text(R.id.userPhone))
        assertEquals("血压会员：VIP-血压+血糖", hub.text(R.id.userMember))
        assertEquals("2024-04-10", hub.text(R.id.hospitalizationTime))
        assertEquals("2024-04-20", hub.text(R.id.tvDischargeTime))
        hub.findViewById<View>(R.id.sectionHistory).performClick()
        // The history section passes the user id under the recId key.
        assertEquals("u1001", nextStarted(HistoryDetailsActivity::class.java).getStringExtra("recId"))
        hub.findViewById<View>(R.id.uisProBnpProfile).performClick()
        // uisProBnpProfile opens the heart panel with type 4.
        assertEquals(4, nextStarted(HeartRehabilitationActivity::class.java).getIntExtra("type", 0))
    }

    @Test
    fun event18BringsHomeBackAndReloads() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.text(R.id.tvTotalNumber) == "您目前有7位患者" }
        // Moving to the Mine tab first lets the test check that the event brings the home tab
        // back.
        main.findViewById<View>(R.id.tab_mine).performClick()
        // Removing a patient makes the reload observable: the count drops from 7 to 6.
        server.backend().patients().removeAt(0)
        EventBus.getDefault().post(Event(Event.CODE_UPDATE_HOME))
        waitFor { main.text(R.id.tvTotalNumber) == "您目前有6位患者" }
        assertTrue(main.findViewById<View>(R.id.tab_home).isSelected)
    }

    @Test
    fun restartedMainKeepsOneFragmentPerTab() {
        // The controller is kept, not just the activity, so it can save instance state and run the
        // teardown.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { first.get().text(R.id.tvTotalNumber) == "您目前有7位患者" }
        val state = Bundle()
        // Saving state and then destroying mimics a recreate; the bundle is handed to the new
        // activity's setup.
        first.saveInstanceState(state).pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup(state).get()
        waitFor { main.text(R.id.tvTotalNumber) == "您目前有7位患者" }
        // Fragments restored from the bundle and any the new activity adds itself both appear
        // here, so a duplicate tab fragment would push the count above three.
        val tabs = main.supportFragmentManager.fragments
            .filter { it is NewHomeFragment || it is MyConversationFragment || it is MineFragment }
        assertEquals(3, tabs.size)
        // Exactly one tab fragment is visible, and it is the home one.
        assertEquals(listOf(true), tabs.filter { it.isVisible }.map { it is NewHomeFragment })
        // After the restore, the home fragment must still hold exactly two child fragments.
        assertEquals(2, tabs.single { it is NewHomeFragment }.childFragmentManager.fragments.size)
    }

    /**
     * Values are matched to ids by position, so fewer than six values throws
     * IndexOutOfBoundsException, and an empty string clears a field.
     */
    private fun Activity.fill(vararg values: String) =
        listOf(R.id.etPatientId, R.id.etAdmissionNumber, R.id.etName, R.id.tvBirthday, R.id.etAge, R.id.etPhoneNum)
            .forEachIndexed { n, id -> findViewById<TextView>(id).text = values[n] }

    /**
     * Sets the text, then sends the IME search action, as the keyboard's search key would.
     */
    private fun SearchClientActivity.search(key: String) {
        val input = findViewById<EditText>(R.id.edInput)
        input.setText(key)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** The laid-out row (or one of its parents in the list) showing [text]. */
    private fun RecyclerView.row(text: String): View? = rows().firstOrNull { it.has(text) }

    /**
     * Pops the next activity start recorded on the application and checks its class; a missing
     * start or a null component fails here. Each call consumes one start, so calls must follow the
     * order in which activities were started.
     */
    private fun nextStarted(c: Class<*>): Intent {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(c.name, intent.component!!.className)
        return intent
    }
}
