/*
 * Holds one cell of a day's blood-sugar table as strings and picks the cell's background from its
 * check status.
 */
package com.caldenex.medical.entity.bloodSugar

import com.caldenex.medical.R

data class DayBsForm(
    val bsCheckStatus: String,
    val bsCheckStatusName: String,
    val cmmGl: String,
    val recordType: String,
    val recordTypeName: String
) {



    /**
     * Recomputed on each read: status "0", "1" and "2" give bg1 to bg3, and any other status gives
     * the plain background.
     */
    val textBgColor: Int
        get() = when (bsCheckStatus) {
            "0" -> {
                R.drawable.bs_table_view_item_bg1
            }
            "1" -> {
                R.drawable.bs_table_view_item_bg2
            }
            "2" -> {
                R.drawable.bs_table_view_item_bg3
            }
            else -> {
                R.drawable.bs_table_view_item_bg
            }
        }

}
