/*
 * Holds one check date's blood-pressure readings along with their averaged systolic, diastolic and
 * pulse values, all as text.
 */
package com.caldenex.medical.entity.bloodPressure

data class TrendBloodPressureVo(
    val avgDiastolic: String,
    val avgPulseRate: String,
    val avgSystolic: String,
    val bloodPressureVoList: List<TrendBloodPressureItem>,
    val checkDate: String,
    val checkDateTs: String,
    val isAvg: Int
)
