/*
 * Reads and writes state on the trend fragment: startTimeMillis bounds the picker, endTimeMillis
 * is set from the pick, and views come from findCachedView.
 */
package com.caldenex.medical.module.home.bloodPressure

import android.view.View
import android.widget.TextView
import app.gallery.DateUtils
import com.caldenex.medical.R
import com.caldenex.medical.dialog.BirthdayPickerDialog
import com.caldenex.medical.dialog.OnItemSelectedListener

/**
 * Picks the end date, from the start date to today; the range takes in the whole end day, the
 * preset ranges are unmarked and the trend reloads.
 */
class EndTimeClickListener(private val fragment: BloodPressureTrendFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val endTime = fragment.findCachedView(R.id.endTime) as TextView
        // The lower bound is startTimeMillis and the upper bound is the current time, so an end
        // date before the start cannot be picked.
        BirthdayPickerDialog(fragment.requireContext(), fragment.startTimeMillis, System.currentTimeMillis()).apply {
            setInitDate(endTime.text.toString())
            setOnSaveListener(object : OnItemSelectedListener {
                override fun onItemSelected(item: String) {
                    // The date parses to midnight UTC+8. Adding 86,400,000 ms and subtracting 1
                    // gives 23:59:59.999 of that day, so readings late on the end day stay in
                    // range.
                    fragment.endTimeMillis = DateUtils.parseMillisGmt8(item, "yyyy-MM-dd") + 24L * 3600 * 1000 - 1
                    endTime.text = item
                    (fragment.findCachedView(R.id.btnFifteenDays) as TextView).isEnabled = false
                    (fragment.findCachedView(R.id.btnSevenDays) as TextView).isEnabled = false
                    // The reload runs only after endTimeMillis and the labels are updated, so the
                    // request sees the new bound.
                    fragment.loadData(false)
                }
            })
            // show is called last, after the initial date and the listener are in place.
            show()
        }
    }
}
