/*
 * Groups average readings, a level and a check date with the individual readings they summarise.
 */
package com.caldenex.medical.entity.bloodPressure

import java.io.Serializable

/**
 * Serializable also needs each listed ListBloodPressureVoX to be Serializable, which it is.
 */
data class ListBloodPressureVo(
    val avgDiastolic: String,
    val avgPulseRate: String,
    val avgSystolic: String,
    var checkDateCopy: Long,
    var level: Int,
    var checkTime: String,
    val dataSource: String? = "",
    val measurePlace: Int = 0,
    val bloodPressureVoList: List<ListBloodPressureVoX>
) : Serializable
