/*
 * Fills the blood pressure trend screen from one response covering the fragment's start, end and
 * dateRange. The success handler stores the response on the fragment and refreshes the label
 * colours. It then rebuilds lineViewEntity and hands it to the chart. Finally it replaces the
 * exceptional readings behind mAdapter and updates their count.
 */
package com.caldenex.medical.module.home.bloodPressure

import app.network.api.MedicationApi
import app.network.security.RetrofitClient
import com.caldenex.base.net.RetrofitCoroutineDSL
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.bloodPressure.BloodPressureDataListEntity
import com.caldenex.medical.entity.lineview.BloodPressureDataEntity
import com.caldenex.medical.widget.BpLabelView

/**
 * Loads the trend of the chosen range and time label: the labels' colours, the line chart (a day
 * with several readings is one average point) and the exceptional readings. With isAll false the
 * loading dialog shown by loadData is closed at the end.
 */
class GetTrendDataRequest(private val fragment: BloodPressureTrendFragment, private val isAll: Boolean) :
    (RetrofitCoroutineDSL<BloodPressureDataListEntity>) -> Unit {
    override fun invoke(dsl: RetrofitCoroutineDSL<BloodPressureDataListEntity>) {
        dsl.api = RetrofitClient.retrofit.create(MedicationApi::class.java).getBloodPressureTrend(
            fragment.iotUserId, fragment.startTimeMillis, fragment.endTimeMillis, fragment.dateRange
        )
        dsl.onSuccess { data ->
            fragment.dataListEntity = data
            (fragment.findCachedView(R.id.labelView) as BpLabelView).setBgColor(data.bloodPressureAvgTypeVoList)
            // Points are cleared first, so each load builds the chart from this response alone
            // instead of adding to the previous range.
            fragment.lineViewEntity.clearAll()
            // When a day has isAvg 1, it adds one point from its averages with flag 1. Any other
            // value adds each reading as its own point with flag 0. A day of three readings with
            // isAvg 0 therefore gives three points.
            data.wechatBloodPressureVoList.forEach { day ->
                if (day.isAvg == 1) {
                    fragment.lineViewEntity.bloodPressureDataList.add(
                        BloodPressureDataEntity(day.avgSystolic.toFloat(), day.avgDiastolic.toFloat(), day.avgPulseRate.toFloat(), day.checkDateTs.toLong(), 1)
                    )
                } else {
                    day.bloodPressureVoList.forEach {
                        fragment.lineViewEntity.bloodPressureDataList.add(
                            BloodPressureDataEntity(it.systolic.toFloat(), it.diastolic.toFloat(), it.pulseRate.toFloat(), it.checkTimeTsLong, 0)
                        )
                    }
                }
            }
            fragment.lineViewChart.setData(fragment.lineViewEntity)
            // dataList is emptied and refilled in place, so the adapter keeps the same list
            // instance before notifyDataSetChanged.
            fragment.dataList.clear()
            fragment.dataList.addAll(data.medcBloodPressureVoList)
            // The count is the size of the response list; three exceptional readings put "3" into
            // the string.
            fragment.tvExNum.text = fragment.getString(R.string.str_bp_trend_bp_ex_number, data.medcBloodPressureVoList.size.toString())
            fragment.mAdapter.notifyDataSetChanged()
        }
        dsl.onComplete {
            // The hosting activity must be a BaseActivity, or the cast throws.
            if (!isAll) {
                (fragment.activity as BaseActivity).hideLoading()
            }
        }
    }
}
