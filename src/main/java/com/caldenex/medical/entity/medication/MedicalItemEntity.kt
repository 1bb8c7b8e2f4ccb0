/*
 * Holds one medication record and builds a single display line from its drug name, specification
 * and common name. Every field defaults to an empty string, an empty list or zero, so an instance
 * can be built with no arguments. Each time value comes as a pair of strings, one plain and one
 * with a Ts suffix.
 */
package com.caldenex.medical.entity.medication

/**
 * Example of content: drugName "A", drugSpeci "10mg" and a blank drugComlName give "A (10mg) "
 * with a trailing space. A drugComlName of "B" gives "A (10mg) (B)".
 */
data class MedicalItemEntity(
        val createTime: String = "",
        val createTimeTs: String = "",
        val drugDosage: String = "",
        val drugImgUrlList: List<Any> = listOf(),
        val drugName: String = "",
        val drugComlName: String = "",
        val drugRemark: String = "",
        val drugSpeci: String = "",
        val drugStartTime: String = "",
        val drugStartTimeTs: String = "",
        val drugStopTime: String = "",
        val drugStopTimeTs: String = "",
        val drugType: String = "",
        val medicationTime: String = "",
        val recCreator: String = "",
        val recCreatorName: String = "",
        val recId: String = "",
        val stopFlag: String = "",
        val stopReason: String = "",
        val stopType: String = "",
        val takeType: String = "",
        val timesOfDaily: Int = 0
){
    // Display text: the drug name alone for the "other drug" entry, otherwise name, spec and common name if present
    val content: String get() = if (drugName == "输入其他药物") drugName else "$drugName ($drugSpeci) ${if (drugComlName.trim().isEmpty()) "" else "($drugComlName)"}"
}
