/*
 * Stores the tapped label in the fragment's dateRange before reloading, so loadData requests the
 * new slot.
 */
package com.caldenex.medical.module.home.bloodPressure

/**
 * A tap on a time label (1..8 a three-hour slot, 9 the whole day) shows the trend of that slot.
 */
class LabelClickListener(private val fragment: BloodPressureTrendFragment) : (Int) -> Unit {
    override fun invoke(label: Int) {
        fragment.dateRange = label
        fragment.loadData(false)
    }
}
