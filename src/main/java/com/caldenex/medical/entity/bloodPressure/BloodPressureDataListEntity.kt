/*
 * Carries blood pressure statistics for a startDate to endDate range: guide values, averages,
 * maxima and minima, plus three lists of entries.
 */
package com.caldenex.medical.entity.bloodPressure

/**
 * Statistics are strings; only bloodPressureAvgTypeVoList is nullable, and guideSystolic is
 * mutable.
 */
data class BloodPressureDataListEntity(val guideDiastolic:Int,
                                       var guideSystolic:Int, val avgDiastolic: String,    val avgPulseRate: String,     val avgSystolic: String,     val maxDiastolic: String,     val maxPulseRate: String,     val maxSystolic: String,     val minDiastolic: String,     val minPulseRate: String,     val minSystolic: String,     val endDate: String,     val startDate: String,     val wechatBloodPressureVoList: List<TrendBloodPressureVo>, val bloodPressureAvgTypeVoList: List<bloodPressureAvgTypeVo>?, val medcBloodPressureVoList: List<BloodPressureExceptions>)
