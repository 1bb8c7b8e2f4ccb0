/*
 * Pairs one check date string with its list of PhysicalEntity records.
 */
package com.caldenex.medical.entity.physical

data class BigList(
    val checkDate: String,
    val healthExaminationVO: List<PhysicalEntity>
)
