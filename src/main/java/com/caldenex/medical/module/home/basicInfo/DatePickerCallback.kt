package com.caldenex.medical.module.home.basicInfo

import com.caldenex.medical.dialog.OnItemSelectedListener
import com.caldenex.medical.dialog.WheelCallback

/**
 * Adapts one lambda to both callback interfaces, passing each selected date string straight to
 * block.
 */
class DatePickerCallback (private val block: (date: String) -> Unit) : WheelCallback, OnItemSelectedListener {
    override fun onItemSelected(date: String) = block(date)
}
