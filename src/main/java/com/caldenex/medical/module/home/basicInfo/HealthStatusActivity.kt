/*
 * Loads a user's health condition record for the id passed in the intent, fills the form with it,
 * and posts the edited form back as a new HealthConditionEntity. initData starts the fetch,
 * initView wires the two bowel-movement spinners and both selectors, and setListener validates and
 * submits on the commit button. Empty day and count values are shown as the please-select text and
 * turned back into "" when saved, so an unanswered field round-trips unchanged. createBinding
 * builds the view binding by hand and fails on the first required view it cannot find.
 */
package com.caldenex.medical.module.home.basicInfo

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.network.api.MedicationApi
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.entity.SelectorEntity
import com.caldenex.medical.entity.user.HealthConditionEntity
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.WordLimitEditText
import com.caldenex.medical.widget.selecter.MedicalSelectorFixView
import com.caldenex.medical.widget.selecter.MedicalSelectorView
import app.databinding.HealthStatusBinding
import app.network.security.RetrofitClient
import app.helper.getTextValue
import app.tasks.onClick
import util.ViewFinder.findChildView

class HealthStatusActivity : BaseVBActivity<HealthStatusBinding>() {
    /**
     * Empty when the intent has no "iotUserId" extra; the same value is used both to fetch and to
     * save.
     */
    private var iotUserId = ""
    /**
     * Stays true until the count spinner's adapter is filled on the first tap, so later taps do
     * not add the options again.
     */
    private var timesOptionsPending = true
    private var dayOptionsPending = true
    /**
     * The success callback in initData reads this, so it must be assigned before that callback
     * runs.
     */
    private lateinit var pleaseSelectText: String
    /**
     * Shared by both spinners; index 0 is the placeholder entry and the rest are the selectable
     * values.
     */
    private val optionList = listOf("-请选择-", "1", "2", "3", "4")

    /**
     * The layout has its own topTitleBar, whose back button closes the screen.
     */
    override fun shouldShowTitleBar(): Boolean = false

    override fun initData() {
        iotUserId = intent.getStringExtra("iotUserId") ?: ""
        showLoading()
        retrofit<HealthConditionEntity> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java).getHealthCondition(iotUserId)
            onSuccess { entity ->
                binding.currentStatus.setSelectItems(entity.healthDetail.split(","))
                binding.shitTimesNumber.text =
                    if (TextUtils.isEmpty(entity.defecationTimes)) pleaseSelectText else entity.defecationTimes
                binding.shitDayNumber.text =
                    if (TextUtils.isEmpty(entity.defecationDays)) pleaseSelectText else entity.defecationDays
                binding.otherNote.setText(entity.otherNote ?: "")
                // The stored sleep value is passed as a single item, while submit saves every
                // selected item joined by ",".
                binding.sleepTimes.setSelectItems(arrayListOf(entity.sleepTime))
                binding.otherHealthCondition.setText(entity.other)
            }
            // Runs whether or not the request succeeded, so the loading indicator is always
            // cleared.
            onComplete {
                hideLoading()
            }
        }

        pleaseSelectText = getString(R.string.str_please_select)
    }

    override fun initView() {
        // Starts empty; options are added only when the user first taps the matching button.
        val adapter = ArrayAdapter<String>(this, R.layout.item_adapter_textview_content_left)
        binding.shitTDaySpinner.adapter = adapter
        binding.btnSelectorType2.onClick {
            if (dayOptionsPending) {
                adapter.clear()
                adapter.addAll(optionList)
                adapter.notifyDataSetChanged()
                dayOptionsPending = false
            }
            // Opens the spinner's dropdown from the custom button.
            binding.shitTDaySpinner.performClick()
        }
        binding.shitTDaySpinner.onItemSelectedListener = HealthStatusSpinnerListener(this, 0)
        val adapter2 = ArrayAdapter<String>(this, R.layout.item_adapter_textview_content_left)
        binding.shitTimeSpinner.adapter = adapter2
        binding.btnSelectorType.onClick {
            if (timesOptionsPending) {
                adapter2.clear()
                adapter2.addAll(optionList)
                adapter2.notifyDataSetChanged()
                timesOptionsPending = false
            }
            binding.shitTimeSpinner.performClick()
        }
        binding.shitTimeSpinner.onItemSelectedListener = HealthStatusSpinnerListener(this, 1)

        binding.topTitleBar.addBackListener {
            finish()
        }

        binding.currentStatus.setData(SelectorEntity.getCurrentSicknessList())

        // The extra text box is shown only while the selector reports the "other" option, and
        // submit reads its text only while it is visible.
        binding.currentStatus.setOnOtherBoxListener { isOther ->
            binding.otherBox.isVisible = isOther
        }

        binding.sleepTimes.setData(SelectorEntity.getSleepTimesList())
    }

    override fun setListener() {
        binding.btnCommit.onClick {
            if (binding.currentStatus.selectItem.contains("7")) {//选中“7”时该文本框必填
                // Compares the trimmed text, so input with only spaces is rejected.
                if (binding.otherHealthCondition.getTextValue().isBlank()) {//不允许仅有空格
                    showToast("请输入目前存在的症状")
                    return@onClick
                }
            }
            showLoading()
            // A day value that still equals the placeholder, for example after the server sent "",
            // is saved as "".
            val entity = HealthConditionEntity(
                iotUserId = iotUserId,
                defecationDays = if (pleaseSelectText == binding.shitDayNumber.text.toString())
                    ""
                else
                    binding.shitDayNumber.text.toString(),
                defecationTimes = if (pleaseSelectText == binding.shitTimesNumber.text.toString())
                    ""
                else
                    binding.shitTimesNumber.text.toString(),
                healthDetail = binding.currentStatus.selectItem.joinToString(","),
                otherNote = binding.otherNote.text.toString(),
                sleepTime = binding.sleepTimes.getSelectItem().joinToString(","),
                other = if (binding.otherBox.isVisible) {
                    // A hidden box contributes "" even if it still holds text from an earlier
                    // selection.
                    binding.otherHealthCondition.getTextValue()
                } else
                    "",
            )
            retrofit<Boolean> {
                api = RetrofitClient.retrofit.create(MedicationApi::class.java).createHealthCondition(entity)
                onSuccess {
                    // The screen closes only on a true result; on false it stays open with the
                    // entered data.
                    if (it) {
                        finish()
                    }
                }
                onComplete {
                    hideLoading()
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): HealthStatusBinding {
        // Inflated without a parent; the root is cast to ConstraintLayout when the binding is
        // built.
        val view = inflater.inflate(R.layout.activity_health_status, null, false)
        // id of the view currently looked up, reported if it is missing
        var id = R.id.btnCommit
        // Each lookup first records its id, so a return@missing leaves this block with id naming
        // the first view that was not found.
        run missing@{
            val btnCommit = findChildView(id, view) as Button? ?: return@missing
            id = R.id.btnSelectorType
            val btnSelectorType = findChildView(id, view) ?: return@missing
            id = R.id.btnSelectorType2
            val btnSelectorType2 = findChildView(id, view) ?: return@missing
            id = R.id.clCurrent
            // Views such as this one are checked for presence only and are not passed to the
            // binding.
            findChildView(id, view) as ConstraintLayout? ?: return@missing
            id = R.id.clShit
            findChildView(id, view) as ConstraintLayout? ?: return@missing
            id = R.id.clSleep
            findChildView(id, view) as ConstraintLayout? ?: return@missing
            id = R.id.currentStatus
            val currentStatus = findChildView(id, view) as MedicalSelectorFixView? ?: return@missing
            id = R.id.otherBox
            val otherBox = findChildView(id, view) as LinearLayout? ?: return@missing
            id = R.id.otherHealthCondition
            val otherHealthCondition = findChildView(id, view) as EditText? ?: return@missing
            id = R.id.otherNote
            val otherNote = findChildView(id, view) as WordLimitEditText? ?: return@missing
            id = R.id.shitDayNumber
            val shitDayNumber = findChildView(id, view) as TextView? ?: return@missing
            id = R.id.shitTDaySpinner
            val shitTDaySpinner = findChildView(id, view) as Spinner? ?: return@missing
            id = R.id.shitTimeSpinner
            val shitTimeSpinner = findChildView(id, view) as Spinner? ?: return@missing
            id = R.id.shitTimesNumber
            val shitTimesNumber = findChildView(id, view) as TextView? ?: return@missing
            id = R.id.sleepTimes
            val sleepTimes = findChildView(id, view) as MedicalSelectorView? ?: return@missing
            id = R.id.topTitleBar
            val topTitleBar = findChildView(id, view) as TopTitleBarOrImg? ?: return@missing
            id = R.id.tvCurrent
            findChildView(id, view) as TextView? ?: return@missing
            id = R.id.tvShitTimesTitle
            findChildView(id, view) as TextView? ?: return@missing
            id = R.id.tvSleepTimesTitle
            findChildView(id, view) as TextView? ?: return@missing
            id = R.id.tvTimes
            findChildView(id, view) as TextView? ?: return@missing
            // Reached only when every lookup succeeded, and it returns from createBinding
            // directly.
            return HealthStatusBinding(
                view as ConstraintLayout,
                btnCommit, btnSelectorType, btnSelectorType2, currentStatus, otherBox,
                otherHealthCondition, otherNote, shitDayNumber, shitTDaySpinner, shitTimeSpinner,
                shitTimesNumber, sleepTimes, topTitleBar
            )
        }
        // Turns the recorded id into its resource name, such as the entry name of the missing
        // view, for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * Exposes the constant to Java callers as a plain static field instead of a getter.
         */
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
