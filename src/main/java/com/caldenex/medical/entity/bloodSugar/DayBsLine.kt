/*
 * Holds one reading point, with its check time both as text and as a timestamp.
 */
package com.caldenex.medical.entity.bloodSugar

data class DayBsLine(
    val checkTime: String,
    val checkTimeTs: Long,
    val cmmGl: String
)
