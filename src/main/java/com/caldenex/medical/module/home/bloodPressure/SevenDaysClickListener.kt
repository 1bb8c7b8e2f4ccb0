/*
 * Switches the trend to the seven-day preset. The range is set first so that loadData uses it;
 * then the seven-day button is enabled, the fifteen-day one is disabled, and the trend reloads.
 */
package com.caldenex.medical.module.home.bloodPressure

import android.view.View
import android.widget.TextView
import com.caldenex.medical.R

/**
 * Shows the last 7 days (today and the 6 before it) and marks this range as the chosen one.
 */
class SevenDaysClickListener(private val fragment: BloodPressureTrendFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.updateDateRange(6)
        (fragment.findCachedView(R.id.btnSevenDays) as TextView).isEnabled = true
        (fragment.findCachedView(R.id.btnFifteenDays) as TextView).isEnabled = false
        fragment.loadData(false)
    }
}
