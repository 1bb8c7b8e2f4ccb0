/*
 * Holds one device reading, with its time, timestamp and values all kept as strings.
 */
package com.caldenex.medical.entity.bloodPressure

import java.io.Serializable

data class ListBloodPressureVoX(
    val checkTime: String,
    val checkTimeTs: String,
    val diastolic: String,
    val equipmentName: String,
    val pulseRate: String,
    val systolic: String
) : Serializable
