/*
 * Shows a horizontal table of one week's blood pressure readings for the user id passed in the
 * arguments, stepping a week at a time with two arrow buttons. weekOffset counts weeks from the
 * current one, and startDate, endDate and the tvDate label are derived from it before each
 * request. getBpForm first enables or disables the arrows from weekOffset, then fetches the table
 * for the current range and replaces dataList. initData and onRetry load with the fragment's own
 * loading view, while arrow taps go through refreshDateRange, which uses the host activity's.
 */
package com.caldenex.medical.module.home.bloodPressure

import android.os.Build
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import app.common.DataDates
import com.caldenex.base.base.launchRequest
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.dialog.BPTableDescDialog
import com.caldenex.medical.entity.bloodPressure.BloodPressureTableEntity
import app.network.api.MedicationApi
import app.network.security.RetrofitClient
import com.caldenex.medical.module.home.basicInfo.MedicalListAdapter
import app.helper.initRecyclerView
import kotlinx.android.synthetic.main.fragment_blood_pressure_table.*
import app.media.Logger
import app.tasks.ViewUtils
import app.base.ui.BaseFragment
import app.gallery.DateUtils
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class BPTableFragment : BaseFragment() {
    /**
     * 0 is the current week and -1 the one before; btnRight is disabled at 0 or above, so the
     * buttons never move it forward past the current week.
     */
    var weekOffset = 0
    private lateinit var mLRecyclerViewAdapter: LuRecyclerViewAdapter
    /**
     * Replaced in full by each successful load, one week at a time, so paging is turned off.
     */
    val dataList = arrayListOf<Any>()

    //开始时间
    var startDate = ""

    //结束时间
    var endDate = ""

    var userId = ""

    companion object {
        /**
         * Recomputes the week range from weekOffset and reloads it; the host activity must be a
         * BaseActivity or the cast throws.
         */
        fun BPTableFragment.refreshDateRange() {
            startDate = DateUtils.getWeekMonday(weekOffset)
            endDate = DateUtils.getWeekSunday(weekOffset)
            tvDate.text = "${startDate}~${endDate}"
            (activity as BaseActivity).showLoadingView()
            getBpForm(false)
        }
    }

    override fun onRetry() {
        weekOffset = 0
        // Retry always returns to the current week, whatever week was shown.
        startDate = DateUtils.getWeekMonday(0)
        endDate = DateUtils.getWeekSunday(weekOffset)
        tvDate.text = "${startDate}~${endDate}"
        showLoadingView()
        getBpForm(true)
    }

    override fun setListener() {
        ViewUtils.setClickListener(btnLeft) {
            weekOffset -= 1
            refreshDateRange()
        }
        ViewUtils.setClickListener(btnRight) {
            weekOffset += 1
            refreshDateRange()
        }
        ViewUtils.setClickListener(bpTip) { BPTableDescDialog().show(childFragmentManager, "bpTableDesc") }
    }

    override fun getLayoutId(): Int = R.layout.fragment_blood_pressure_table


    override fun initData() {
        arguments?.getString("iotUserId")?.let { userId = it }
        startDate = DateUtils.getWeekMonday(weekOffset)
        endDate = DateUtils.getWeekSunday(weekOffset)
        tvDate.text = "${startDate}~${endDate}"
        showLoadingView()
        getBpForm(true)
    }

    override fun initView() {
        val adapter = MedicalListAdapter(dataList, 2)
        mLRecyclerViewAdapter = LuRecyclerViewAdapter(adapter)

        recyclerView.initRecyclerView(requireActivity(), mLRecyclerViewAdapter)
        // Set after initRecyclerView so the rows lay out horizontally, whatever layout manager
        // that helper applied.
        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        recyclerView.setLoadMoreEnabled(false)
    }

    /**
     * 加载我的血压表格
     */
    private fun getBpForm(showLoading: Boolean) {
        // At the current week only the back arrow stays enabled.
        if (weekOffset >= 0) {
            ViewUtils.setViewEnabled(btnLeft, true)
            ViewUtils.setViewEnabled(btnRight, false)
        } else {
            // Kept on devices below API 26, where java.time is not used, so the back arrow only
            // turns off once weekOffset reaches -500.
            var weekDifference = -500L
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val date = DataDates.firstDay()
                val now = LocalDate.now()
                Logger.logDebug(
                    ChronoUnit.WEEKS.between(date, now).toString()
                )
                // This is the negated whole-week count between DataDates.firstDay() and today. For example, 10
                // weeks apart gives -10, so btnLeft turns off once weekOffset reaches -10.
                weekDifference = -ChronoUnit.WEEKS.between(date, now)
            }
            // With weekDifference -10, weekOffset -10 disables btnLeft and leaves btnRight on,
            // while -9 keeps both enabled.
            if (weekOffset.toLong() <= weekDifference) {
                ViewUtils.setViewEnabled(btnLeft, false)
                ViewUtils.setViewEnabled(btnRight, true)

            } else {
                ViewUtils.setViewEnabled(btnLeft, true)
                ViewUtils.setViewEnabled(btnRight, true)
            }
        }
        launchRequest<BloodPressureTableEntity> {
            // Uses whatever startDate and endDate hold, so every caller sets them before calling
            // getBpForm.
            api = RetrofitClient.retrofit.create(MedicationApi::class.java).getBloodPressureTable(userId, startDate, endDate)
            onSuccess {
                // Clearing first makes each week's result replace the previous week's rows.
                dataList.clear()
                dataList.addAll(it.list)
                mLRecyclerViewAdapter.notifyDataSetChanged()
            }
            onComplete {
                hideLoadingView()
            }
        }
    }
}
