/*
 * Holds systolic, diastolic and pulse integers with a Long date.
 */
package com.caldenex.medical.entity.bloodPressure

data class AverageListEntity(
        val SBP:Int,
        val DBP:Int,
        val pulse:Int,
        val date:Long)
