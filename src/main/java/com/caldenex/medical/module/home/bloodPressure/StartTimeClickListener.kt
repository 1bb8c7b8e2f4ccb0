/*
 * Opens a date picker that is given a fixed earliest date and the fragment's endTimeMillis, and
 * starts on the date the start label shows. A pick within the limit is written to startTimeMillis
 * and to the label; then both presets are disabled and the trend reloads. A rejected pick changes
 * nothing.
 */
package com.caldenex.medical.module.home.bloodPressure

import android.view.View
import android.widget.TextView
import app.gallery.DateUtils
import com.caldenex.medical.R
import com.caldenex.medical.dialog.BirthdayPickerDialog
import com.caldenex.medical.dialog.OnItemSelectedListener

/**
 * Picks the start date, at most one year before the end date; the preset ranges are unmarked and
 * the trend reloads.
 */
class StartTimeClickListener(private val fragment: BloodPressureTrendFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val startTime = fragment.findCachedView(R.id.startTime) as TextView
        BirthdayPickerDialog(fragment.requireContext(), DateUtils.parseMillisGmt8("2019-01-01", "yyyy-MM-dd"), fragment.endTimeMillis).apply {
            setInitDate(startTime.text.toString())
            setOnSaveListener(object : OnItemSelectedListener {
                override fun onItemSelected(item: String) {
                    val startTimeMillis = DateUtils.parseMillisGmt8(item, "yyyy-MM-dd")
                    // 365L keeps the product in Long. The test is strict, so a gap of exactly 365
                    // days (31,536,000,000 ms) passes, while 366 days shows the toast.
                    if (fragment.endTimeMillis - startTimeMillis > 365L * 24 * 3600 * 1000) {
                        fragment.showToast("最多支持查询一年内数据")
                        return
                    }
                    fragment.startTimeMillis = startTimeMillis
                    startTime.text = item
                    (fragment.findCachedView(R.id.btnFifteenDays) as TextView).isEnabled = false
                    (fragment.findCachedView(R.id.btnSevenDays) as TextView).isEnabled = false
                    fragment.loadData(false)
                }
            })
            show()
        }
    }
}
