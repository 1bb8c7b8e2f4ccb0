/*
 * Holds one trend reading whose string timestamp is parsed to a Long each time it is read.
 */
package com.caldenex.medical.entity.bloodPressure

/**
 * An empty checkTimeTs gives 0L, while a non-numeric one makes toLong throw NumberFormatException.
 */
data class TrendBloodPressureItem(
    val checkTime: String,
    val checkTimeTs: String,
    val diastolic: String,
    val equipmentName: String,
    val pulseRate: String,
    val systolic: String
) {
    /**
     * 测量时间转时间戳
     *
     */
    val checkTimeTsLong: Long
        get() = if (checkTimeTs.isNotEmpty()) checkTimeTs.toLong() else 0L
}
