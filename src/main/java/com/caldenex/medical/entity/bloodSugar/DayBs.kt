/*
 * One reading: check time as text and timestamp, cmmGl value, record type and check status codes
 * with names.
 */
package com.caldenex.medical.entity.bloodSugar

data class DayBs(
    val bsCheckStatusName: String,
    val checkTime: String,
    val checkTimeTs: Long,
    val cmmGl: String,
    val recordType: String,
    val recordTypeName: String,
    val bsCheckStatus: String
)
