/*
 * Moves monthOffset one month forward and shows the month label computed from today's date plus
 * that offset. It then shows the loading view and reloads the table.
 */
package com.caldenex.medical.module.home.bloodSugar

import android.view.View
import app.gallery.DateUtils
import java.util.Date
import kotlinx.android.synthetic.main.fragment_blood_suger_table.*

/**
 * Shows the table of the month after.
 */
class NextDayClick(private val fragment: BSTableFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.monthOffset += 1
        fragment.tvDate.text = DateUtils.formatYearMonth(Date(), fragment.monthOffset)
        fragment.showLoading()
        fragment.refreshTableData()
    }
}
