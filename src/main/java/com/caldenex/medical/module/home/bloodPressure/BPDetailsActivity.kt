/*
 * Displays one blood pressure record received as the Serializable "data" extra. initData binds a
 * title chosen from level, the average systolic, diastolic and pulse values, a family-measurement
 * label and the formatted measurement date. It hands a BPDetailRangeView to RangeLayoutListener,
 * which is called on global layout. Views come from findCachedView, which keeps each findViewById
 * result by id, and the title bar's back action finishes the activity.
 */
package com.caldenex.medical.module.home.bloodPressure

import android.view.View
import android.widget.TextView
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.bloodPressure.ListBloodPressureVo
import com.caldenex.medical.widget.BPDetailRangeView
import com.caldenex.medical.widget.TopTitleBarOrImg
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Desc : 血压详情页
 */
class BPDetailsActivity : BaseActivity() {
    val viewCache = mutableMapOf<Int,View?>()

    override fun getLayoutId(): Int = R.layout.activity_blood_pressure_details

    override fun isToolbarEnabled(): Boolean = false

    override fun initView() {
    }

    /**
     * The "data" extra must hold a ListBloodPressureVo, since the cast throws for null or any
     * other type.
     */
    override fun initData() {
        // 获取传递过来的数据
        val data = intent.getSerializableExtra("data") as ListBloodPressureVo
        // 获取血压等级
        val tvTitle = findCachedView(R.id.tvTitle) as TextView
        // Levels 0 to 5 map to fixed labels; any other value shows 未测量.
        tvTitle.text = when (data.level) {
            0 -> "正常血压"
            1 -> "正常高值"
            2 -> "血压偏低"
            3 -> "1级高血压"
            4 -> "2级高血压"
            5 -> "3级高血压"
            else -> "未测量"
        }
        // 获取高压
        val bpHighValue = findCachedView(R.id.bpHighValue) as TextView
        bpHighValue.text = data.avgSystolic

        // 获取低压
        val bpLowValue = findCachedView(R.id.bpLowValue) as TextView
        bpLowValue.text = data.avgDiastolic

        // 获取脉率
        val bpPulseValue = findCachedView(R.id.bpPulseValue) as TextView
        bpPulseValue.text = data.avgPulseRate

        // 是否家庭测量
        val tvFamilyMeasure = findCachedView(R.id.tvFamilyMeasure) as TextView
        // Only measurePlace 1 shows the label; every other value hides it.
        tvFamilyMeasure.visibility=if (data.measurePlace == 1) View.VISIBLE else View.GONE

        // 获取测量时间
        val tvTime = findCachedView(R.id.tvTime) as TextView
        val checkDateCopy = data.checkDateCopy
        // Date(Long) reads checkDateCopy as milliseconds since the epoch.
        val oneDate = Date(checkDateCopy.toLong())
        // Without a Locale or time zone, SimpleDateFormat uses the device defaults, so the shown
        // day follows the device's zone; e.g. a value at midnight UTC shows the previous day west
        // of UTC.
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日")
        val dateString = simpleDateFormat.format(oneDate)
        tvTime.text = dateString

        // 获取血压范围控件
        val bpDetailRangeView: BPDetailRangeView = findCachedView(R.id.bpDetail) as BPDetailRangeView
        // RangeLayoutListener gets the activity, the record and STATE_UNLOCK and is called on
        // global layout, after the view has been measured.
        bpDetailRangeView.viewTreeObserver.addOnGlobalLayoutListener(
            RangeLayoutListener(
                this,
                data,
                STATE_UNLOCK
            )
        )
    }

    override fun initListener() {
        val topTitleBar = findCachedView(R.id.topTitlebarOrImg) as TopTitleBarOrImg
        topTitleBar.addBackListener {
            finish()
        }
    }

    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) }
    }

    companion object {
        const val STATE_UNLOCK = 0

    }
}
