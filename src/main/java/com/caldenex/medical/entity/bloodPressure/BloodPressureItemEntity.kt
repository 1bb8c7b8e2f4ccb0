package com.caldenex.medical.entity.bloodPressure

/**
 * One blood pressure reading of a device: values, its status text and colour level (0 normal,
 * 1 high) and the measuring time in milliseconds.
 */
data class BloodPressureItemEntity(
    val status: String?,
    val systolic: Int,
    val diastolic: Int,
    val heartScoreStatus: Int,
    val checkTime: Long,
    val equipmentName: String?
)
