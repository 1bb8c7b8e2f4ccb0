/*
 * Pairs a date string with a mutable list of DayBpForm entries.
 */
package com.caldenex.medical.entity.bloodPressure

data class BloodPressureTableItemEntity(
    val dateStr: String,
    val listVo: MutableList<DayBpForm>
)
