/*
 * Shows one user's blood sugar trend over a date range: a line chart of readings, and a
 * low/normal/high pie with legend counts and an analysis sentence. The range is held only in the
 * two date labels. Each label is picked in a dialog bounded by the other label, and every pick
 * calls updateViews, which sends both requests with the label texts and selectedType. Three radio
 * groups share BloodSugarRadioListener to change the type. After view state is restored, the
 * groups are reset to the fasting button.
 */
package com.caldenex.medical.module.home.bloodSugar

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import app.gallery.DateUtils
import app.network.api.MedicationApi
import app.network.security.RetrofitClient
import app.tasks.onClick
import app.tasks.setVisible
import com.caldenex.base.base.BaseFragment
import com.caldenex.base.base.requestWithRetry
import com.caldenex.medical.R
import com.caldenex.medical.dialog.BirthdayPickerDialog
import com.caldenex.medical.dialog.OnItemSelectedListener
import com.caldenex.medical.entity.bloodSugar.BsPieVo
import com.caldenex.medical.entity.bloodSugar.DayBsLine
import com.caldenex.medical.entity.lineview.BloodSugarDataEntity
import com.caldenex.medical.entity.lineview.LineViewEntity
import kotlinx.android.synthetic.main.fragment_blood_suger_trend.*
import java.util.Date

class BSTrendFragment : BaseFragment() {

    private var userId: String = ""

    /**
     * Set once in initView to the millis of the default start date, parsed with the yyyy-MM-dd
     * pattern.
     */
    private var todayDate: Long = 0
    /**
     * Starts as the current time and becomes the millis of each picked end date; start picks leave
     * it unchanged.
     */
    var nowMillis: Long = 0
    private val lineViewEntity = LineViewEntity()
    /**
     * Pie counts by index: 0 low, 1 normal, 2 high, matching bsCheckStatus in the pie response.
     */
    private val counts = arrayListOf(0, 0, 0)
    /**
     * Reading type code sent with requests, the server's marks as BloodSugarRadioListener sets
     * them: "2" fasting (btnLimosis), "3".."8" after breakfast to before bed, "9" and "1" the
     * night readings, "0" not arranged.
     */
    @JvmField
    var selectedType = "2"

    override fun getLayoutId() = R.layout.fragment_blood_suger_trend

    /**
     * With no "iotUserId" argument, userId stays empty and both requests are still sent with it.
     */
    override fun initData() {
        arguments?.getString("iotUserId")?.let {
            userId = it
        }
        updateViews()
    }

    override fun initView() {
        endTime.text = DateUtils.getToday()
        nowMillis = System.currentTimeMillis()
        startTime.text = DateUtils.getDateDaysAgo(Date(System.currentTimeMillis()), 6)
        // The start label is six days back from today, so the default range covers seven days
        // counting today.
        todayDate = DateUtils.parseMillisGmt8(DateUtils.getDateDaysAgo(Date(System.currentTimeMillis()), 6), "yyyy-MM-dd")
    }

    override fun setListener() {
        // Either date is picked from six years back up to today; the start may not pass the end.
        startTime.onClick {
            BirthdayPickerDialog(requireContext(), sixYearsAgo(), DateUtils.parseMillisGmt8(endTime.text.toString(), "yyyy-MM-dd")).apply {
                // Inside apply, this is the dialog, so the fragment is named explicitly to reach
                // its labels.
                setInitDate(this@BSTrendFragment.startTime.text.toString())
                setOnSaveListener(object : OnItemSelectedListener {
                    override fun onItemSelected(item: String) {
                        this@BSTrendFragment.startTime.text = item
                        updateViews()
                    }
                })
                show()
            }
        }
        endTime.onClick {
            // The end date may range from the current start label up to now, so the end can never
            // come before the start.
            BirthdayPickerDialog(requireContext(), DateUtils.parseMillisGmt8(startTime.text.toString(), "yyyy-MM-dd"), System.currentTimeMillis()).apply {
                setInitDate(this@BSTrendFragment.endTime.text.toString())
                setOnSaveListener(object : OnItemSelectedListener {
                    override fun onItemSelected(item: String) {
                        this@BSTrendFragment.endTime.text = item
                        nowMillis = DateUtils.parseMillisGmt8(item, "yyyy-MM-dd")
                        updateViews()
                    }
                })
                show()
            }
        }
        // The three groups act as one choice set.
        radioGroup1.setOnCheckedChangeListener(BloodSugarRadioListener(this, 0))
        radioGroup2.setOnCheckedChangeListener(BloodSugarRadioListener(this, 1))
        radioGroup3.setOnCheckedChangeListener(BloodSugarRadioListener(this, 2))
    }

    /**
     * Six 365-day years are 189,216,000,000 ms. The L on 365 makes the product a Long, since the
     * same product in Int would overflow. Leap days are not counted, so the bound falls a day or
     * two short of six calendar years.
     */
    private fun sixYearsAgo(): Long = System.currentTimeMillis() - 6 * 365L * 24 * 3600 * 1000

    /**
     * Looks the id up under the fragment's root view, so it returns null while no view exists.
     */
    fun findCachedView(@IdRes viewId: Int): View? = view?.findViewById(viewId)

    /**
     * Type "0" hides the count row, pie, analysis text and view1, but both requests still go out
     * with "0". The two requests run on their own and may finish in either order.
     */
    fun updateViews() {
        llNumberOfTimes.setVisible(selectedType != "0")
        linePieView.setVisible(selectedType != "0")
        tvAnalyze.setVisible(selectedType != "0")
        view1.setVisible(selectedType != "0")
        getBsLine()
        getBsPie()
    }

    private fun getBsLine() {
        requestWithRetry<List<DayBsLine>> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java)
                .getBloodSugarLine(userId, startTime.text.toString(), endTime.text.toString(), selectedType)
            onSuccess {
                // Cleared first so that a new range or type replaces the old points instead of
                // adding to them.
                lineViewEntity.clearAll()
                it.forEach { line -> lineViewEntity.bloodSugarDataList.add(BloodSugarDataEntity(line.cmmGl.toFloat(), line.checkTimeTs)) }
                lineViewChart.setData(lineViewEntity)
            }
        }
    }

    /**
     * Low, normal and high counts of the chosen reading type: the pie, the legend rows and the
     * analysis sentence.
     */
    private fun getBsPie() {
        requestWithRetry<List<BsPieVo>> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java)
                .getBloodSugarPie(userId, startTime.text.toString(), endTime.text.toString(), selectedType)
            onSuccess { pie ->
                counts.fill(0)
                // bsCheckStatus must parse to 0, 1 or 2, or the index is out of range; a repeated
                // status keeps the last count. Example: entries (0, 3) and (2, 1) give counts [3,
                // 0, 1].
                pie.forEach { counts[it.bsCheckStatus.toInt()] = it.count.toInt() }
                // The colors list follows the same low, normal, high order as counts.
                linePieView.setDataWithColors(counts, arrayListOf(
                    resources.getColor(R.color.colorBSTableNumerLow),
                    resources.getColor(R.color.colorBSTableNumerNormal),
                    resources.getColor(R.color.colorBSTableNumerHigh)
                ))
                lpvLow.setNumber(counts[0].toString())
                lpvNormal.setNumber(counts[1].toString())
                lpvHigh.setNumber(counts[2].toString())
                // The arguments are the total, then low, normal and high. For counts [3, 0, 1]
                // that is 4, 3, 0, 1.
                tvAnalyze.text = getString(R.string.str_bs_trend_analyze, counts.sum().toString(), counts[0].toString(), counts[1].toString(), counts[2].toString())
            }
        }
    }

    /**
     * Runs after the groups' restored checks are applied, so those checks are cleared. Checking
     * btnLimosis then leads the listener back to type "2".
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        radioGroup1.clearCheck()
        radioGroup2.clearCheck()
        radioGroup3.clearCheck()
        btnLimosis.isChecked = true
    }
}
