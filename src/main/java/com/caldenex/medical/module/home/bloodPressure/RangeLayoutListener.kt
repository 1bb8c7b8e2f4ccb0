/*
 * On each global layout, reads the record's averaged diastolic and systolic values as floats. It
 * then moves the BPDetailRangeView pointer for the record's level between them. The view is looked
 * up through the activity each time rather than held.
 */
package com.caldenex.medical.module.home.bloodPressure

import android.view.ViewTreeObserver
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.bloodPressure.ListBloodPressureVo
import com.caldenex.medical.widget.BPDetailRangeView

// mode 0 is used by BPDetailsActivity, any other value by BPDetailsConsultingActivity
class RangeLayoutListener(
    private val activity: BaseActivity,
    private val data: ListBloodPressureVo,
    private val mode:Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                val bpDetail =
                    activity.findViewById<BPDetailRangeView>(R.id.bpDetail)
                // String.toFloat throws NumberFormatException on non-numeric text. For example,
                // "80" gives 80.0f as min and "125" gives 125.0f as max.
                val min = data.avgDiastolic.toFloat()
                val max = data.avgSystolic.toFloat()

                bpDetail.updatePointer(data.level, min, max)
            }
            else -> {
                val bpDetail =
                    activity.findViewById<BPDetailRangeView>(R.id.bpDetail)
                val min = data.avgDiastolic.toFloat()
                val max = data.avgSystolic.toFloat()

                bpDetail.updatePointer(data.level, min, max)
            }
        }


    }
}
