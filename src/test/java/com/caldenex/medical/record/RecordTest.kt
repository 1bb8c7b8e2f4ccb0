/*
 * Robolectric tests that drive the health record screens against a TestServer backend. Each test
 * launches a screen with a user id extra, waits for the asynchronous load to fill the views, then
 * works the widgets and dialogs. It then checks UI text, toasts or the document the backend
 * stored. Setup resets the backend and logs in before every test, and teardown stops Koin. Private
 * helpers click by id on an activity, dialog or view, edit values through the name dialog, drop
 * the network, read the medication adapters by reflection and let pending work settle.
 */
package com.caldenex.medical.record

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.*
import com.caldenex.medical.R
import com.caldenex.medical.TestServer
import com.caldenex.medical.api
import com.caldenex.medical.idle
import com.caldenex.medical.intentOf
import com.caldenex.medical.launch
import com.caldenex.medical.login
import com.caldenex.medical.tap
import com.caldenex.medical.text
import com.caldenex.medical.v
import com.caldenex.medical.waitFor
import com.caldenex.medical.dialog.BirthdayPickerDialog
import com.caldenex.medical.dialog.PhotoSourceSelectDialog
import com.caldenex.medical.dialog.StopMedicationDialog
import com.caldenex.medical.module.home.basicInfo.*
import com.caldenex.medical.widget.selecter.MedicalSelectorView
import org.robolectric.shadows.ShadowToast
import com.caldenex.medical.widget.UserBasicInfoItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Health record hub and its screens, medication lists, add, details and stop. */
@RunWith(RobolectricTestRunner::class)
class RecordTest {
    /**
     * JUnit 4 builds a new test instance per test method, so TestServer.start() runs once for each
     * test.
     */
    private val server = TestServer.start()

    @Before
    fun setUp() {
        // Reset runs before login so each test starts from the backend's reset state rather than
        // from records an earlier test added.
        server.backend().reset()
        login()
    }

    /**
     * Stopping Koin after each test lets the next test's application start a fresh Koin context,
     * since Koin refuses to start twice.
     */
    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    @Test
    fun hubShowsTheProfileAndOpensBasicInfo() {
        val a = launch(HealthRecordActivity::class.java, "iotUserId" to "u1001")
        // The profile arrives asynchronously, so the test polls until the seeded name appears
        // before reading sex and birth.
        waitFor { a.text(R.id.userName) == "王建国" }
        assertEquals("男", a.text(R.id.userSex))
        assertEquals("1960-03-12", a.text(R.id.userBirth))
        click(a, R.id.userInfo)
        // Robolectric records the started intent instead of running it, which lets the test check
        // that the user id is forwarded.
        val next = shadowOf(a).nextStartedActivity
        assertEquals(UserBasicInfoActivity::class.java.name, next.component!!.className)
        assertEquals("u1001", next.getStringExtra("iotUserId"))
    }

    @Test
    fun basicInfoSavesTheEditedNameAndTheSocialTypeKey() {
        val a = launch(UserBasicInfoActivity::class.java, "iotUserId" to "u1001")
        val name = a.findViewById<UserBasicInfoItem>(R.id.itemName)
        // Both conditions are awaited so that the four social type options exist before spinner
        // position 3 is selected.
        waitFor { name.getValue() == "王建国" && a.socialTypeNames.size == 4 }
        name.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edName).setText("王建华")
        click(dialog, R.id.tvSure)
        idle()
        assertEquals("王建华", name.getValue())
        click(a, R.id.socialTypeLayout)
        // The test expects an offset of one between spinner position and list index: position 3
        // shows socialTypeNames[2] and saves socialTypeKeys[2].
        a.findViewById<Spinner>(R.id.spinnerSocialType).setSelection(3)
        idle()
        assertEquals(a.socialTypeNames[2], a.text(R.id.tvSocialType))
        click(a, R.id.saveButton)
        // p is fetched before the save finishes and then polled, so the wait relies on the backend
        // updating this same object in place.
        val p = server.backend().patients().first { it["userId"].asString == "u1001" }
        waitFor { p["username"].asString == "王建华" }
        assertEquals(a.socialTypeKeys[2], p["socialSecurity"].asString)
    }

    @Test
    fun basicInfoReopenedShowsTheAgeOfTheSavedBirthday() {
        val a = launch(UserBasicInfoActivity::class.java, "iotUserId" to "u1001")
        val age = a.findViewById<UserBasicInfoItem>(R.id.itemAge)
        waitFor { a.findViewById<UserBasicInfoItem>(R.id.itemName).getValue() == "王建国" }
        click(a, R.id.itemBirthday)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(1990, 0, 1); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        idle()
        // The age is read back from the UI rather than computed, so the check doesn't depend on
        // today's date.
        val picked = age.getValue()
        click(a, R.id.saveButton)
        // Waiting for the screen to finish makes sure the save completed before the screen is
        // opened again.
        waitFor { a.isFinishing }
        val again = launch(UserBasicInfoActivity::class.java, "iotUserId" to "u1001").findViewById<UserBasicInfoItem>(R.id.itemAge)
        waitFor { again.getValue().isNotEmpty() }
        assertEquals(picked, again.getValue())
    }

    @Test
    fun medicationListsPageAndReloadWhenARecordIsStopped() {
        // i % 9 + 1 keeps the day a single digit, so the date stays valid. For example, i = 9
        // gives day 1 and i = 13 gives "2024-01-05".
        for (i in 1..13) api("record/medication", """{"iotUserId":"u1002","drugName":"药$i","drugType":"ANTIHYPERTENSIVE","drugDosage":"1片","timesOfDaily":"1","drugStartTime":"2024-01-0${i % 9 + 1}"}""")
        val a = launch(MedicationActivity::class.java, "iotUserId" to "u1002")
        val top = adapter(a, "mDataAdapter")
        // The first load is expected to hold 12 of the 13 records, and load-more then brings in
        // the last one.
        waitFor { top.dataList.size == 12 }
        MedicationRefreshListener(a, 1).onLoadMore()
        waitFor { top.dataList.size == 13 }
        val rec = server.backend().records("medication").first { it["iotUserId"].asString == "u1002" }
        // stopFlag 0 opens the details screen for a record that is still active, which is what
        // shows the stop action.
        val d = launch(MedicationDetailsActivity::class.java, "recId" to rec["recId"].asString, "stopFlag" to 0)
        waitFor { d.text(R.id.tvName) == rec["drugName"].asString }
        assertEquals("降压药", d.text(R.id.tvType))
        click(d, R.id.llRight)
        idle()
        val dialog = d.supportFragmentManager.findFragmentByTag("stopMedication") as StopMedicationDialog
        // Submitting before a stop type is chosen must be rejected with a toast.
        click(dialog.requireView(), R.id.tvSubmit)
        assertEquals("请选择停药类型", ShadowToast.getTextOfLatestToast())
        click(dialog.requireView(), R.id.radioButtonCheck1)
        // The stop date text is set directly instead of going through a picker.
        dialog.tvStopTime.text = "2024-07-01"
        dialog.etStopReasonContent.setText("血压平稳")
        click(dialog.requireView(), R.id.tvSubmit)
        // The test polls the stored record until the stop is saved as "1" and the reason is
        // recorded.
        waitFor { rec["stopFlag"].asString == "1" }
        assertEquals("血压平稳", rec["stopReason"].asString)
        // After a stop, the list screen is expected to reload so that the record shows up in its
        // bottom adapter.
        waitFor { adapter(a, "mBottomDataAdapter").dataList.any { (it as com.caldenex.medical.entity.medication.MedicationRecordsItemEntity).recId == rec["recId"].asString } }
    }

    @Test
    fun medicationLoadFailureKeepsTheErrorPage() {
        // With no active network info, the load fails and the state view must stay visible.
        offline()
        val a = launch(MedicationActivity::class.java, "iotUserId" to "u1002")
        idle()
        assertEquals(View.VISIBLE, a.stateView!!.visibility)
    }

    @Test
    fun doseChangeWithoutADosageIsRefused() {
        // The drug is stored with an empty dosage, which is what makes the later stop submit fail.
        api("record/medication", """{"iotUserId":"u1002","drugName":"二甲双胍","drugType":"ANTIHYPERTENSIVE","drugDosage":"","timesOfDaily":"1","drugStartTime":"2024-01-01"}""")
        val rec = server.backend().records("medication").first { it["drugName"].asString == "二甲双胍" }
        val d = launch(MedicationDetailsActivity::class.java, "recId" to rec["recId"].asString, "stopFlag" to 0)
        waitFor { d.text(R.id.tvName) == "二甲双胍" }
        click(d, R.id.llRight)
        idle()
        val dialog = d.supportFragmentManager.findFragmentByTag("stopMedication") as StopMedicationDialog
        click(dialog.requireView(), R.id.radioButtonCheck3)
        dialog.tvStopTime.text = "2024-07-01"
        dialog.etStopReasonContent.setText("血糖偏高")
        click(dialog.requireView(), R.id.tvSubmit)
        // The dosage prompt is expected, and stopFlag staying "0" shows that nothing was saved.
        assertEquals("请输入用药剂量", tap(d.v(R.id.llRight)))
        assertEquals("0", rec["stopFlag"].asString)
    }

    @Test
    fun addMedicationChecksTheFormThenSaves() {
        val a = launch(AddMedicationActivity::class.java, "iotUserId" to "u1002")
        click(a, R.id.btnCommit)
        assertEquals("请选择用药类型", ShadowToast.getTextOfLatestToast())
        click(a, R.id.tvType)
        // Type position 3 is expected to display 降脂药 and to save as LIPIDMEDICINE.
        a.findViewById<Spinner>(R.id.spinnerMedicationType).setSelection(3)
        idle()
        assertEquals("降脂药", a.text(R.id.tvType))
        // The test pauses 600 ms of real time before every repeated commit click on this screen.
        Thread.sleep(600)
        click(a, R.id.btnCommit)
        assertEquals("请输入药品名称", ShadowToast.getTextOfLatestToast())
        Thread.sleep(600)
        a.findViewById<EditText>(R.id.etName).setText("阿托伐他汀钙片")
        a.findViewById<EditText>(R.id.etSpec).setText("20mg*7片")
        a.findViewById<EditText>(R.id.etDosage).setText("20mg")
        a.findViewById<EditText>(R.id.etNumber).setText("1")
        a.findViewById<EditText>(R.id.etFrequencyTime).setText("1")
        click(a, R.id.tvWay)
        a.findViewById<Spinner>(R.id.spinnerHowToTake).setSelection(1)
        // This picks the first medication date option through its inner llClick view.
        a.findViewById<MedicalSelectorView>(R.id.etMedicationDate).getChildAt(0).findViewById<View>(R.id.llClick).performClick()
        click(a, R.id.btnSelectorTime)
        (ShadowDialog.getLatestDialog() as BirthdayPickerDialog).run {
            // The start date is set on the picker and confirmed with its save button, bypassing
            // the wheels.
            setInitDate("2024-06-01")
            findViewById<View>(R.id.selectbirthday_save).performClick()
        }
        idle()
        Thread.sleep(600)
        click(a, R.id.btnCommit)
        waitFor { a.isFinishing }
        // A successful add is expected to finish with result code 17.
        assertEquals(17, shadowOf(a).resultCode)
        val rec = server.backend().records("medication").first { it["drugName"].asString == "阿托伐他汀钙片" }
        assertEquals("LIPIDMEDICINE", rec["drugType"].asString)
        // How-to-take position 1 is expected to save as H-Or-01.
        assertEquals("H-Or-01", rec["takeType"].asString)
    }

    @Test
    fun physicalIndexKeepsRangesAndDecimalsThenSaves() {
        val a = launch(PhysicalIndexActivity::class.java, "iotUserId" to "u1001", "userGender" to "1")
        settle()
        edit(a, R.id.ubHeight, "170")
        // 1200 is outside the allowed weight range, and the item is expected to cap it at 120.
        edit(a, R.id.ubWeight, "1200")
        assertEquals("120", a.findViewById<UserBasicInfoItem>(R.id.ubWeight).getValue())
        edit(a, R.id.ubWeight, "65.456")
        // Decimals are cut to two places rather than rounded: 65.456 becomes 65.45, not 65.46.
        assertEquals("65.45", a.findViewById<UserBasicInfoItem>(R.id.ubWeight).getValue())
        // BMI = 65.45 / 1.70² = 65.45 / 2.89 ≈ 22.647, shown to one decimal as 22.6.
        assertEquals("BMI指数：22.6", a.text(R.id.bmi))
        click(a, R.id.btnSave)
        waitFor { a.isFinishing }
        assertEquals("65.45", server.backend().doc("physicalIndicators", "u1001")["userWeight"].asString)
    }

    @Test
    fun physicalIndexNotLoadedShowsTheValueHints() {
        offline()
        val a = launch(PhysicalIndexActivity::class.java, "iotUserId" to "u1001", "userGender" to "1")
        idle()
        val weight = a.findViewById<UserBasicInfoItem>(R.id.ubWeight).findViewById<TextView>(R.id.tvValue)
        assertEquals(View.VISIBLE, weight.visibility)
        // When nothing loaded, the value view stays visible and shows the weight hint instead of a
        // value.
        assertEquals(a.getString(R.string.str_userinfo_basic_weight_hint), weight.hint.toString())
    }

    @Test
    fun lifePhotoSourceDialogIsKeptOnARecreatedScreen() {
        // A controller is built instead of using launch so that the activity can be recreated
        // later.
        val c = Robolectric.buildActivity(LifePhotosActivity::class.java, intentOf(LifePhotosActivity::class.java, "iotUserId" to "u1001", "userGender" to "1")).setup()
        click(c.get(), R.id.flFrontUpload)
        idle()
        // Recreating destroys and rebuilds the activity. The dialog must come back through the
        // fragment manager under its tag.
        c.recreate()
        assertTrue(c.get().supportFragmentManager.findFragmentByTag("PhotoSourceSelectDialog") is PhotoSourceSelectDialog)
    }

    @Test
    fun familyHistoryShowsTheAgeOptionOnlyAfterAHeartDisease() {
        val a = launch(MedicalHistoryInformationActivity::class.java, "iotUserId" to "u1001")
        val father = a.findViewById<MedicalSelectorView>(R.id.svFather)
        waitFor { a.medicalHistory != null }
        // The F-C-09 age option belongs to the father's selector and must stay hidden until F-H-02
        // is chosen.
        val age = father.getChildAt(father.items!!.indexOfFirst { it.key == "F-C-09" })
        assertEquals(View.GONE, age.visibility)
        father.getChildAt(father.items!!.indexOfFirst { it.key == "F-H-02" }).findViewById<View>(R.id.llClick).performClick()
        assertEquals(View.VISIBLE, age.visibility)
        click(a, R.id.btnSave)
        waitFor { a.isFinishing }
        assertTrue(server.backend().doc("medicalHistory", "u1001").toString().contains("F-H-02"))
    }

    @Test
    fun lifeHabitShowsTheLoadedLiveAloneFlag() {
        val a = launch(LifeHabitActivity::class.java, "iotUserId" to "u1001")
        // The loaded live-alone flag shows as 否 and is expected to be saved back as "0".
        waitFor { a.text(R.id.liveAloneValue) == "否" }
        click(a, R.id.btnCommit)
        waitFor { a.isFinishing }
        assertEquals("0", server.backend().doc("lifeHabits", "u1001")["solitudeFlag"].asString)
    }

    @Test
    fun lifeHabitRowOpenedKeepsTheLoadedValue() {
        val a = launch(LifeHabitActivity::class.java, "iotUserId" to "u1001")
        // The loaded smoking amount 5~10支 is expected to map to the key "3". Opening the row and
        // committing without a change must keep it.
        waitFor { a.text(R.id.smokingNumber) == "5~10支" }
        tap(a.v(R.id.llSmokingNumber))
        idle()
        tap(a.v(R.id.btnCommit))
        waitFor { a.isFinishing }
        assertEquals("3", server.backend().doc("lifeHabits", "u1001")["smokeNumber"].asString)
    }

    @Test
    fun eatingHabitsChecksTheDrinksInOrder() {
        val a = launch(EatingHabitsActivity::class.java, "iotUserId" to "u1001")
        settle()
        // Checking tea without an amount must block saving with the water amount toast.
        click(a, R.id.tea)
        click(a, R.id.btnSave)
        assertEquals("请输入饮水量", ShadowToast.getTextOfLatestToast())
        a.findViewById<EditText>(R.id.etTeaNumber).setText("800")
        Thread.sleep(600)
        click(a, R.id.btnSave)
        waitFor { a.isFinishing }
        assertEquals("800", server.backend().doc("dietHabits", "u1001")["teaWater"].asString)
    }

    @Test
    fun healthStatusNeedsTheOtherTextThenSubmits() {
        val a = launch(HealthStatusActivity::class.java, "iotUserId" to "u1001")
        settle()
        val current = a.findViewById<View>(R.id.currentStatus) as ViewGroup
        // The last option in the current status group is the one that needs the free-text
        // symptoms.
        current.getChildAt(current.childCount - 1).findViewById<View>(R.id.llClick).performClick()
        click(a, R.id.btnCommit)
        assertEquals("请输入目前存在的症状", ShadowToast.getTextOfLatestToast())
        a.findViewById<EditText>(R.id.otherHealthCondition).setText("头晕")
        Thread.sleep(600)
        click(a, R.id.btnCommit)
        waitFor { a.isFinishing }
        assertEquals("头晕", server.backend().doc("healthCondition", "u1001")["other"].asString)
    }

    @Test
    fun exerciseHabitsSaveTheOtherExercise() {
        val a = launch(ExerciseHablitsActivity::class.java, "iotUserId" to "u1001")
        settle()
        // As with social type, spinner position 1 is expected to save movementFrequencyKeys[0].
        a.findViewById<Spinner>(R.id.spMovementFrequency).setSelection(1)
        click(a, R.id.otherContent)
        a.findViewById<EditText>(R.id.etOtherExerciseWay).setText("太极")
        click(a, R.id.btnSave)
        waitFor { a.isFinishing }
        val doc = server.backend().doc("exerciseHabits", "u1001")
        // Choosing the other-exercise option adds M-ON-32 to the form list, and its text is saved
        // separately.
        assertTrue(doc["movementForm"].toString().contains("M-ON-32"))
        assertEquals("太极", doc["otherMovement"].asString)
        assertEquals(a.movementFrequencyKeys[0], doc["motionFrequency"].asString)
    }

    /**
     * Opens an item's edit dialog, types the value, confirms, and lets the UI update before the
     * caller reads it back.
     */
    private fun edit(a: Activity, item: Int, value: String) {
        a.findViewById<View>(item).performClick()
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.edName).setText(value)
        click(d, R.id.tvSure)
        idle()
    }

    /**
     * Clearing the active network info simulates being offline for the screens' connectivity
     * checks.
     */
    private fun offline() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /**
     * The adapters are private fields, so reflection makes them readable. Any other field type
     * fails the cast.
     */
    private fun adapter(a: MedicationActivity, field: String) =
        MedicationActivity::class.java.getDeclaredField(field).apply { isAccessible = true }.get(a) as MedicationAdapter

    /**
     * Finds the view by id on an activity, dialog or view and clicks it. Any other receiver fails
     * the cast to View.
     */
    private fun click(a: Any, id: Int) = when (a) {
        is Activity -> a.findViewById<View>(id); is android.app.Dialog -> a.findViewById(id); else -> (a as View).findViewById(id)
    }.performClick()

    /**
     * Runs 80 rounds of idling with a 25 ms pause, at least 2 s of real time, so that background
     * loads with no waitFor condition can finish.
     */
    private fun settle() = repeat(80) { idle(); Thread.sleep(25) }
}
