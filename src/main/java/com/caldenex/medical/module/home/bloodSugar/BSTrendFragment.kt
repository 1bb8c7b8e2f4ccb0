package com.caldenex.medical.module.home.bloodSugar

import android.os.Bundle
import android.widget.TextView
import com.caldenex.base.base.requestWithRetry
import com.caldenex.medical.R
import com.caldenex.medical.entity.lineview.LineViewEntity
import date.formatGmt8
import date.getDateDaysAgo
import date.getToday
import date.parseMillisGmt8
import date.showDatePickerView
import extension.onClick
import extension.setVisible
import kotlinx.android.synthetic.main.fragment_blood_suger_trend.*
import ui.BaseFragment
import java.util.Date

/**
 * Shows blood sugar trends for a date range and one reading type. The three radio groups behave as
 * one choice set.
 */
class BSTrendFragment : BaseFragment() {

    private var userId: String = ""

    private var todayDate: Long = 0
    private var nowMillis: Long = 0
    private val lineViewEntity = LineViewEntity()
    private val counts = arrayListOf(0, 0, 0)
    /**
     * Reading type code sent with requests: "0" btnLimosis, "1" before sleep, "2"–"5"
     * breakfast/lunch/dinner/nournish, "6" no arrangement.
     */
    private var selectedType = "2"

    override fun getLayoutId() = R.layout.fragment_blood_suger_trend

    override fun initData() {
        arguments?.getString("iotUserId")?.let {
            userId = it
        }
        updateViews()
    }

    override fun initView() {
        endTime.text = getToday()
        nowMillis = System.currentTimeMillis()
        // Start is 6 days before today, so the default range covers 7 days including today.
        startTime.text = Date(System.currentTimeMillis()).getDateDaysAgo(6)
        // Holds the start date as millis, parsed back with the same yyyy-MM-dd pattern it was
        // formatted with.
        todayDate = Date(System.currentTimeMillis()).getDateDaysAgo(6).parseMillisGmt8("yyyy-MM-dd")
    }

    override fun setListener() {
        // The picker allows dates from six years back up to now. Fields and data change only when
        // both dates format to non-null.
        startTime.onClick { showDatePickerView(requireContext(), addStartYears = -6, addEndYears = 0) { start, end ->
            start.formatGmt8("yyyy-MM-dd")?.let { startS ->
                end.formatGmt8("yyyy-MM-dd")?.let { endS ->
            startTime.text = startS
            endTime.text = endS
            updateViews()
                }
                }
                }
            }

        endTime.onClick {
            showDatePickerView(requireContext(), addStartYears = -6, addEndYears = 0, tvClick = it as TextView) {
                start, end ->
            start.formatGmt8("yyyy-MM-dd")?.let { startS ->
                end.formatGmt8("yyyy-MM-dd")?.let { endS ->
            startTime.text = startS
            endTime.text = endS
            updateViews()
                }
                }
                }

        }
        // clearCheck on the other groups fires their listeners with checkedId -1. No branch
        // matches -1, so selectedType keeps this group's value.
        radioGroup1.setOnCheckedChangeListener { group, checkedId -> // 当前按钮设为可选,其他设置为不可选
                    radioGroup2.clearCheck()
                    radioGroup3.clearCheck()
            when (checkedId) {
                R.id.btnLimosis -> {
                            selectedType = "0"
                }
            }
            updateViews()

                }
        radioGroup2.setOnCheckedChangeListener { group, checkedId -> // 当前按钮设为可选,其他设置为不可选

                    radioGroup1.clearCheck()
                    radioGroup3.clearCheck()
                    when (checkedId) {
                         R.id.btnBfBreakfast -> {
                            selectedType = "2"
                        }
                        R.id.btnBfLunch -> {
                            selectedType = "3"
                        }
                        R.id.btnBfDinner -> {
                            selectedType = "4"
                        }
                        R.id.btnBfNournish -> {
                            selectedType = "5"
                        }
                    }
                    updateViews()
                }
        radioGroup3.setOnCheckedChangeListener { group, checkedId -> // 当前按钮设为可选,其他设置为不可选

                    radioGroup1.clearCheck()
                    radioGroup2.clearCheck()
                    when (checkedId) {
                         R.id.btnBeforeSleep -> {
                            selectedType = "1"
                        }
                        R.id.btnNoArrangement -> {
                            selectedType = "6"
                        }
                    }
                    updateViews()
                }
    }

    private fun updateViews() {
        // Type "0" hides the count row, pie chart, analysis text and divider.
        llNumberOfTimes.setVisible(selectedType != "0")
        linePieView.setVisible(selectedType != "0")
        tvAnalyze.setVisible(selectedType != "0")
        view1.setVisible(selectedType != "0")
        getBsLine()
        getBsPie()
    }

    private fun getBsLine() {
        requestWithRetry {
        }
    }

    private fun getBsPie() {
        requestWithRetry {
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Clearing every group first and then checking btnLimosis drops any restored selection, so
        // btnLimosis is the one checked.
        radioGroup1.clearCheck()
        radioGroup2.clearCheck()
        radioGroup3.clearCheck()
        btnLimosis.isChecked = true
    }
}
