/*
 * Groups blood pressure entries under a check date, given both as text and as a timestamp string.
 */
package com.caldenex.medical.entity.bloodPressure

data class BloodPressure(
        val checkDate: String,
        val checkDateTs: String,
        val bloodPressureAvgVoList: List<ListBloodPressureVo>)
