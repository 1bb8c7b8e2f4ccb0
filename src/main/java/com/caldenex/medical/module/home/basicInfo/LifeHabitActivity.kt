/*
 * Shows and edits one user's lifestyle record: smoking and drinking history, a daily amount for
 * each, and whether the user lives alone. initData fetches the record for the id passed in the
 * intent, fills the two history fields and three option labels, and stores the chosen positions in
 * smokingIndex, drinkingIndex and liveAloneIndex. Each of the three spinners is filled the first
 * time its row is tapped, starting at the stored position. The commit button checks both
 * histories, turns the three positions into strings and posts the record, closing the screen if
 * the server returns true.
 */
package com.caldenex.medical.module.home.basicInfo

import android.view.Gravity
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import app.common.AppHelper
import com.caldenex.base.net.retrofit
import com.caldenex.medical.MainActivity
import androidx.core.content.ContextCompat
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.Event
import com.caldenex.medical.entity.user.UserLifeHabitsEntity
import app.common.AppGlobals
import app.tasks.onClick
import app.helper.getTextValue
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_life_habit.*
import app.network.security.RetrofitClient
import app.network.api.MedicationApi
import app.widget.state.parseIntOrDefault

class LifeHabitActivity : BaseActivity() {
    /**
     * Taken from the intent in initData; stays empty if the extra is missing, and the empty id is
     * still sent in both requests.
     */
    var userId = ""
    @JvmField
    var smokingIndex = 0
    @JvmField
    var drinkingIndex = 0
    @JvmField
    var liveAloneIndex = 0
    /**
     * True until the matching spinner is first opened; then its adapter is filled and these flags
     * are set to false.
     */
    var smokingListPending = true
    var drinkListPending = true
    var liveAloneListPending = true
    val smokingOptions = listOf(
        "\u8bf7\u9009\u62e9\u6bcf\u65e5\u5438\u70df\u91cf",
        "\u5c0f\u4e8e3\u652f",
        "3~5\u652f",
        "5~10\u652f",
        "\u5927\u4e8e10\u652f")
    val drinkOptions = listOf(
        "\u8bf7\u9009\u62e9\u6bcf\u65e5\u996e\u9152\u91cf",
        "\u5c0f\u4e8e2\u4e24\u767d\u9152/1\u74f6\u5564\u9152",
        "2~5\u4e24\u767d\u9152/1~3\u74f6\u5564\u9152",
        "5\u4e24\u767d\u9152\u4ee5\u4e0a/3\u74f6\u5564\u9152\u4ee5\u4e0a")
    val liveAloneOptions = listOf(
        "\u8bf7\u9009\u62e9",
        "\u662f",
        "\u5426")
    override fun getLayoutId(): Int =
        R.layout.activity_life_habit

    override fun isToolbarEnabled(): Boolean =
        false

    override fun initData() {
        userId = intent.getStringExtra("iotUserId") ?: ""
        // Paired with hideLoading in onComplete, so the indicator is removed whether the request
        // succeeds or fails.
        showLoading()
        // The parsed numbers below are used directly as list indexes, so the server must send 0..4
        // for smoking, 0..3 for drinking; solitudeFlag_2 turns the flag into 0..2.
        retrofit<UserLifeHabitsEntity> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java).getUserLifeHabits(userId)
            onSuccess {
                etSmokingHistory.setText(it.smokeHistory)
                etDrinkingHistory.setText(it.drinkHistory)
                smokingIndex = it.smokeNumber.parseIntOrDefault()
                drinkingIndex = it.drinkNumber.parseIntOrDefault()
                smokingNumber.text = smokingOptions[it.smokeNumber.parseIntOrDefault()]
                drinkNumber.text = drinkOptions[it.drinkNumber.parseIntOrDefault()]
                liveAloneIndex = it.solitudeFlag_2
                liveAloneValue.text = liveAloneOptions[it.solitudeFlag_2]
                // Index 0 is drawn grey and any real choice black; see updateTextColor.
                liveAloneValue.updateTextColor(liveAloneIndex == 0)
                smokingNumber.updateTextColor(it.smokeNumber.parseIntOrDefault() == 0)
                drinkNumber.updateTextColor(it.drinkNumber.parseIntOrDefault() == 0)
            }
            onComplete { hideLoading() }
        }
    }

    override fun initView() {
        topTitleBar.addBackListener { finish() }
        btnCommit.onClick {
            // Histories must be numbers from 0 to 100 years
            var smokingHistory = etSmokingHistory.getTextValue().length
            // A non-empty value outside 0..100, such as 150, shows the error toast and stops the
            // submit; an empty field passes.
            if (smokingHistory > 0 && etSmokingHistory.getTextValue().parseIntOrDefault() !in 0..100) {
                val message = getString(R.string.str_left_habit_smoking_error_history)
                // If the string resource is empty, the submit still stops, but no toast is shown.
                if (message.isEmpty()) {
                    return@onClick
                }
                // One shared toast is created lazily, centred, and reused, so a newer message
                // replaces the text of the one already shown.
                if (AppGlobals.toast == null) {
                    val toast = Toast.makeText(this@LifeHabitActivity, "", Toast.LENGTH_SHORT)
                    AppGlobals.toast = toast
                    toast?.setGravity(Gravity.CENTER, 0, 0)
                }
                AppGlobals.toast?.setText(message)
                AppGlobals.toast?.show()
                return@onClick
            }
            if (etDrinkingHistory.getTextValue().isNotEmpty() && etDrinkingHistory.getTextValue().parseIntOrDefault() !in 0..100) {
                val message = getString(R.string.str_left_habit_drink_error_history)
                if (message.isEmpty()) {
                    return@onClick
                }
                if (AppGlobals.toast == null) {
                    val toast = Toast.makeText(this@LifeHabitActivity, "", Toast.LENGTH_SHORT)
                    AppGlobals.toast = toast
                    toast?.setGravity(Gravity.CENTER, 0, 0)
                }
                AppGlobals.toast?.setText(message)
                AppGlobals.toast?.show()
                return@onClick
            }
            // The arguments are positional, so their order must match the entity constructor.
            // Index 0 is sent as "", so drinkingIndex 2 becomes "2". For living alone, 1 is sent
            // as "1", 2 as "0" and 0 as "".
            val lifeHabitEntity = UserLifeHabitsEntity(
                userId,
                etDrinkingHistory.getTextValue(),
                if (drinkingIndex == 0) "" else "$drinkingIndex",
                etSmokingHistory.getTextValue(),
                if (smokingIndex == 0) "" else "$smokingIndex",
                when (liveAloneIndex) {
                    0 -> ""
                    1 -> "1"
                    else -> "0"
                })
            showLoading()
            retrofit<Boolean> {
                api = RetrofitClient.retrofit.create(MedicationApi::class.java).saveUserLifeHabits(lifeHabitEntity)
                onSuccess {
                    // A false result shows nothing and leaves the screen open; onComplete still
                    // hides the loading indicator.
                    if (it) {
                        showToast(resources.getString(R.string.str_common_submit_complete))
                        finish()
                    }
                }
                onComplete { hideLoading() }
                // Only code 405 is handled here. It opens MainActivity and posts Event(CODE_UPDATE_HOME).
                onFail { _, code ->
                    if (code == 405) {
                        // Started with no extras; the posted event is what tells listeners to
                        // refresh the home screen.
                        AppHelper.startActivity(this@LifeHabitActivity, MainActivity::class.java, arrayOf())
                        EventBus.getDefault().post(Event(Event.CODE_UPDATE_HOME))
                    }
                }
            }
        }
        // Created empty. The options are added only when the row is first tapped, so the selection
        // can start from an index that initData may have set.
        val smokingAdapter = ArrayAdapter<String>(this, R.layout.item_adapter_textview_content_left)
        smokingNumberSpinner.adapter = smokingAdapter
        llSmokingNumber.onClick {
            // The list is loaded once and the selection seeded from smokingIndex. If the row is
            // tapped before the fetch returns, the spinner starts at whatever index the field
            // holds at that moment.
            if (smokingListPending) {
                smokingAdapter.clear()
                smokingAdapter.addAll(smokingOptions)
                smokingAdapter.notifyDataSetChanged()
                smokingNumberSpinner.setSelection(smokingIndex)
                smokingListPending = false
            }
            // performClick on a Spinner opens its dropdown, so tapping the surrounding row acts
            // like tapping the spinner.
            smokingNumberSpinner.performClick()
        }
        // Each spinner gets its own listener with the activity and a distinct number: 2 for
        // smoking, 0 for drinking and 1 for living alone.
        smokingNumberSpinner.onItemSelectedListener = LifeHabitSpinnerListener(this, 2)
        val drinkAdapter = ArrayAdapter<String>(this, R.layout.item_adapter_textview_content_left)
        drinkingNumberSpinner.adapter = drinkAdapter
        // Same one-time fill as the smoking row, seeded from drinkingIndex.
        llDrinkNumber.onClick {
            if (drinkListPending) {
                drinkAdapter.clear()
                drinkAdapter.addAll(drinkOptions)
                drinkAdapter.notifyDataSetChanged()
                drinkingNumberSpinner.setSelection(drinkingIndex)
                drinkListPending = false
            }
            drinkingNumberSpinner.performClick()
        }
        drinkingNumberSpinner.onItemSelectedListener = LifeHabitSpinnerListener(this, 0)
        val liveAloneAdapter = ArrayAdapter<String>(this, R.layout.item_adapter_textview_content_left)
        liveAloneSpinner.adapter = liveAloneAdapter
        // Same one-time fill, seeded from liveAloneIndex.
        liveAloneContent.onClick {
            if (liveAloneListPending) {
                liveAloneAdapter.clear()
                liveAloneAdapter.addAll(liveAloneOptions)
                liveAloneAdapter.notifyDataSetChanged()
                liveAloneSpinner.setSelection(liveAloneIndex)
                liveAloneListPending = false
            }
            liveAloneSpinner.performClick()
        }
        liveAloneSpinner.onItemSelectedListener = LifeHabitSpinnerListener(this, 1)
    }

    /**
     * A member extension, so it can be called only inside this activity and resolves colours with
     * the activity as context. true gives color_999999, false gives baseColorBlack.
     */
    fun TextView.updateTextColor(isSelect: Boolean) {
        if (isSelect) {
            setTextColor(ContextCompat.getColor(this@LifeHabitActivity, R.color.color_999999))
        } else {
            setTextColor(ContextCompat.getColor(this@LifeHabitActivity, R.color.baseColorBlack))
        }
    }
}
