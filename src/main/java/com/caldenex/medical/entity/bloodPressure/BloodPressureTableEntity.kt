/*
 * Immutable value grouping dated rows of entries with optional begin and end times and several
 * string summary fields.
 */
package com.caldenex.medical.entity.bloodPressure

data class BloodPressureTableEntity(
    val beginTime: String?,
    val endTime: String?,
    val drugAfterBlood: String,
    val list: List<BloodPressureTableItemEntity>,
    val oneLevelBlood: String,
    val regularBlood: String,
    val threeLevelBlood: String,
    val total: String,
    val twoLevelBlood: String
)
