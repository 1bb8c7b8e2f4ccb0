/*
 * Holds a user's blood-sugar archive: diabetes stage and treatment, complications, last checks,
 * fasting and dinner values.
 */
package com.caldenex.medical.entity.bloodSugar

/**
 * existingSymptoms, lastDinner and lastDinnerTime default to empty strings, so callers may omit
 * them; every other field must be given.
 */
data class BSArchivesInfoEntity(
    val iotUserId: String,
    val diabetesStage: String,
    val diagnosisTime: String,
    val dmTreatment: String,
    val existingSymptoms: String = "",
    val dmComplication: List<String>,
    val hbaocRatio: String,
    val lastCheckTime: String,
    val otherComplication: String,
    val lastLimosis: String,
    val lastLimosisTime: String,
     val lastDinner:String="",
    val lastDinnerTime:String=""

) {
    // iotUserId is left out of the text form
    override fun toString(): String {
        // Replaces the generated data-class text; dmComplication prints through the list's own
        // toString, without quotes, unlike the string fields.
        return "BSArchivesInfoEntity(diabetesStage='$diabetesStage', diagnosisTime='$diagnosisTime', dmTreatment='$dmTreatment', existingSymptoms='$existingSymptoms', dmComplication=$dmComplication, hbaocRatio='$hbaocRatio', lastCheckTime='$lastCheckTime', otherComplication='$otherComplication', lastLimosis='$lastLimosis', lastLimosisTime='$lastLimosisTime', lastDinner='$lastDinner', lastDinnerTime='$lastDinnerTime')"
    }
}
