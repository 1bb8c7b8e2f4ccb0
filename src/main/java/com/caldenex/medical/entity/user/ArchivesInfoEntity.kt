/*
 * Holds a user's archive record as strings that all default to empty; the first seven fields are
 * fixed at construction and the last six can be changed afterwards.
 */
package com.caldenex.medical.entity.user

data class ArchivesInfoEntity(
    val iotUserId: String = "",
    /**
     * 0：否 1：是
     */
    val sufferFromFeritin: String = "",
    val feritinYearsNew: String = "",
    val feritinMonth: String = "",
    val feritinDay: String = "",
    val hisDbpMax: String = "",
    val hisSbpMax: String = "",
    var status: String = "",
    var checkTime: String = "",
    var standardDbp: String = "",
    var standardSbp: String = "",
    var pulseRate: String = "",
    var symptom: String = ""
) {
    /**
     * SUFFER_YES and SUFFER_NO are the string codes that sufferFromFeritin takes; TYPE_BEFORE and
     * TYPE_AFTER are integer codes.
     */
    companion object {
        const val SUFFER_YES = "1"
        const val SUFFER_NO = "0"
        const val TYPE_BEFORE = 1
        const val TYPE_AFTER = 2
    }

    /**
     * Lists every field with its value in single quotes, so an empty field shows as ''.
     */
    override fun toString(): String {
        return "ArchivesInfoEntity(iotUserId='$iotUserId', sufferFromFeritin='$sufferFromFeritin', feritinYearsNew='$feritinYearsNew', feritinMonth='$feritinMonth', feritinDay='$feritinDay', hisDbpMax='$hisDbpMax', hisSbpMax='$hisSbpMax', status='$status', checkTime='$checkTime', standardDbp='$standardDbp', standardSbp='$standardSbp', pulseRate='$pulseRate', symptom='$symptom')"
    }

}
