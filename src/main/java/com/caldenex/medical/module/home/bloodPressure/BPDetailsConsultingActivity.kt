/*
 * Shows one averaged blood pressure record received in the "data" extra. It turns the record's
 * level code into a label, fills the systolic, diastolic and pulse texts, and formats the check
 * date as a day. Placing the pointer on the range view is handed to RangeLayoutListener in mode 1,
 * which runs after layout. The title bar's back button closes the screen.
 */
package com.caldenex.medical.module.home.bloodPressure

import android.widget.TextView
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.bloodPressure.ListBloodPressureVo
import com.caldenex.medical.widget.BPDetailRangeView
import com.caldenex.medical.widget.TopTitleBarOrImg
import java.text.SimpleDateFormat
import java.util.Date

class BPDetailsConsultingActivity : BaseActivity(){
    override fun getLayoutId() = R.layout.activity_blood_pressure_consulting_details

    override fun isTitleBarEnabled() = false

    override fun initData() {
        // The non-null cast throws if the extra is missing or is not a ListBloodPressureVo, so
        // callers must always pass it.
        val data = intent.getSerializableExtra("data") as ListBloodPressureVo
        val info = findViewById<TextView>(R.id.tvTitle)
        // Level codes 0 to 5 map to fixed labels, and any other value shows the "not measured"
        // label.
        info.text = when (data.level) {
            0 -> "正常血压"
            1 -> "正常高值"
            2 -> "血压偏低"
            3 -> "1级高血压"
            4 -> "2级高血压"
            5 -> "3级高血压"
            else -> "未测量"
        }

        val info1 = findViewById<TextView>(R.id.bpHighValue)
        info1.text = data.avgSystolic
        val info2 = findViewById<TextView>(R.id.bpLowValue)
        info2.text = data.avgDiastolic
        val info3 = findViewById<TextView>(R.id.bpPulseValue)
        info3.text = data.avgPulseRate


        val availableTime = findViewById<TextView>(R.id.tvTime)
        // Date(long) reads checkDateCopy as epoch milliseconds, and the pattern uses the device's
        // default time zone, so only the day is shown.
        val time = Date(data.checkDateCopy)
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日")
        val info4 = simpleDateFormat.format(time)

        availableTime.text = info4
        val bpDetail =
            findViewById<BPDetailRangeView>(R.id.bpDetail)
        // The pointer is set from a global-layout callback, not here, so it runs only after the
        // view has been laid out.
        bpDetail.viewTreeObserver.addOnGlobalLayoutListener(
            RangeLayoutListener(
                this,
                data,
                1
            )
        )



    }

    override fun initView() {}

    override fun setListener() {
        val titleBarOrImg = findViewById<TopTitleBarOrImg>(R.id.topTitlebarOrImg)
        titleBarOrImg.addBackListener {
            finish()
        }
    }
}
