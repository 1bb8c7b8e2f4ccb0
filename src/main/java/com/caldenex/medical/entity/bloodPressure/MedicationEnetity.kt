/*
 * Holds one editable medication entry, with every field as a string.
 */
package com.caldenex.medical.entity.bloodPressure

data class MedicationEnetity(
    var name: String,
    var dosage: String,
    var number: String,
    var time: String
)
