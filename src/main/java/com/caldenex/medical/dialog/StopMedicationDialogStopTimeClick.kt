/*
 * Opens a date picker for a stop medication dialog. The picker starts from the date already shown
 * in tvStopTime and writes the picked date back into it.
 */
package com.caldenex.medical.dialog

import android.content.Context
import android.view.View
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone

internal class StopMedicationDialogStopTimeClick(private val dialog: StopMedicationDialog) : (View) -> Unit {

    override fun invoke(it: View) {
        val context: Context = dialog.requireContext()
        // 日期选择的最早时间：1920-01-01（东八区）
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        // Parsed in GMT+8, so the lower bound is midnight of that day in UTC+8, not device time.
        format.timeZone = TimeZone.getTimeZone("GMT+8")
        // A new formatter is built on each click, and the fixed literal always matches its
        // pattern.
        val startTime = format.parse("1920-01-01").time
        BirthdayPickerDialog(context, startTime).apply {
            // show runs before setInitDate and the listener are set, so the initial date is
            // applied to a picker that is already visible.
            show()
            setInitDate(dialog.tvStopTime.text.toString())
            setOnSaveListener { date ->
                dialog.tvStopTime.text = date
            }
        }
    }
}
