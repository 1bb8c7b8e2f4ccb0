/*
 * Pairs a report's creation time string with its content text.
 */
package com.caldenex.medical.entity.bloodSugar

data class BloodSugarReportItemEntity(
    val createTime: String,
    val reportContent: String
)
