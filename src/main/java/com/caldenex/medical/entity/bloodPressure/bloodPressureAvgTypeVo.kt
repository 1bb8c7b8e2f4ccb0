/*
 * Pairs a level with a time type; only level can be reassigned.
 */
package com.caldenex.medical.entity.bloodPressure

data class bloodPressureAvgTypeVo(
    var level: String,
    val timeType: String
)
