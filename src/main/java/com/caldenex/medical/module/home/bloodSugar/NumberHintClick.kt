/*
 * Shows a new BSRangeContrastDialog on each tap, through the fragment's childFragmentManager under
 * the tag "bsRangeContrast".
 */
package com.caldenex.medical.module.home.bloodSugar

import android.view.View
import com.caldenex.medical.dialog.BSRangeContrastDialog

/**
 * The hint button explains the reference ranges behind the table's colours.
 */
class NumberHintClick(private val fragment: BSTableFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        BSRangeContrastDialog().show(fragment.childFragmentManager, "bsRangeContrast")
    }
}
