/*
 * Shows a horizontally scrolling table for one month, with buttons to step between months and a
 * hint button. The displayed month is kept only as formatted text in tvDate. refreshTableData
 * enables the arrow buttons according to monthOffset, parses tvDate back into lastTimeMillis, and
 * then issues a BsFormRequest built on this fragment. Both month stepping and retry end in
 * refreshTableData.
 */
package com.caldenex.medical.module.home.bloodSugar

import androidx.recyclerview.widget.LinearLayoutManager
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import com.caldenex.base.base.requestWithRetry
import com.caldenex.medical.R
import com.caldenex.medical.module.home.basicInfo.MedicalListAdapter
import app.tasks.ViewUtils
import app.tasks.onClick
import app.helper.initRecyclerView
import kotlinx.android.synthetic.main.fragment_blood_suger_table.*
import app.base.ui.BaseFragment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class BSTableFragment : BaseFragment() {

    override fun onRetry() {
        showLoading()
        refreshTableData()
    }

    override fun afterViewCreated() {
        btnLeft.onClick(PreviousDayClick(this))
        btnRight.onClick(NextDayClick(this))
        btnNumberHint.onClick(NumberHintClick(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_blood_suger_table
    }

    override fun initData() {
        arguments?.getString("iotUserId")?.let { userId = it }
        // The pattern and the GMT+8 zone must stay identical to those in refreshTableData, because
        // that method parses this text back into a timestamp.
        val df: DateFormat = SimpleDateFormat("yyyy\u5e74MM\u6708")
        df.timeZone = TimeZone.getTimeZone("GMT+8")
        tvDate.text = df.format(date)
        showLoading()
        refreshTableData()
    }

    override fun initView() {
        mLRecyclerViewAdapter = LuRecyclerViewAdapter(MedicalListAdapter(dataList, 4))
        recyclerView.initRecyclerView(requireActivity(), mLRecyclerViewAdapter)
        recyclerView.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        recyclerView.setLoadMoreEnabled(false)
    }

    fun refreshTableData() {
        // Browsing is limited to the current month and the two before it
        when {
            // monthOffset is only read here, never changed, so it must be set before this call.
            // With monthOffset at -1 the else branch runs and both arrows stay enabled.
            monthOffset >= 0 -> {
                ViewUtils.setViewEnabled(btnLeft, true)
                ViewUtils.setViewEnabled(btnRight, false)
            }
            monthOffset <= -2 -> {
                ViewUtils.setViewEnabled(btnLeft, false)
                ViewUtils.setViewEnabled(btnRight, true)
            }
            else -> {
                ViewUtils.setViewEnabled(btnLeft, true)
                ViewUtils.setViewEnabled(btnRight, true)
            }
        }
        val df: DateFormat = SimpleDateFormat("yyyy\u5e74MM\u6708")
        df.timeZone = TimeZone.getTimeZone("GMT+8")
        // The text holds only the year and the month, so the parsed time is midnight on the first
        // day of that month in GMT+8. That value stays in lastTimeMillis for the request that
        // follows.
        lastTimeMillis = df.parse(tvDate.text.toString()).time
        requestWithRetry(BsFormRequest(this))
    }

    lateinit var mLRecyclerViewAdapter: LuRecyclerViewAdapter

    var lastTimeMillis = 0L

    var monthOffset = 0

    var userId = ""

    val dataList = ArrayList<Any>()

    private val date = Date()
}
