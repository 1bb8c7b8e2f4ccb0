/*
 * Shows a new BPTrendDescDialog on each tap, through the fragment's childFragmentManager under the
 * tag "bpTrendDesc".
 */
package com.caldenex.medical.module.home.bloodPressure

import android.view.View
import com.caldenex.medical.dialog.BPTrendDescDialog

/**
 * The tip icon explains the risk level and the blood pressure grades.
 */
class TipClickListener(private val fragment: BloodPressureTrendFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        BPTrendDescDialog().show(fragment.childFragmentManager, "bpTrendDesc")
    }
}
