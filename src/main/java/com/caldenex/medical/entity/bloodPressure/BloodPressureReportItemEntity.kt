/*
 * Immutable pair of a creation time and report content, both kept as strings.
 */
package com.caldenex.medical.entity.bloodPressure

data class BloodPressureReportItemEntity(
    val createTime: String,
    val reportContent: String
)
