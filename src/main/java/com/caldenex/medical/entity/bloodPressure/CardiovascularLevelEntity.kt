/*
 * Holds string pressure figures for a user; the level, final and phased fields can be reassigned,
 * while the guide fields and userName stay fixed.
 */
package com.caldenex.medical.entity.bloodPressure

data class CardiovascularLevelEntity(
    var cardiovascularLevel: String,
    var finalDiastolic: String,
    var finalSystolic: String,
    val guideDiastolic: String,
    val guideSystolic: String,
    var phasedDiastolic: String,
    var phasedSystolic: String,
    val userName: String
)
