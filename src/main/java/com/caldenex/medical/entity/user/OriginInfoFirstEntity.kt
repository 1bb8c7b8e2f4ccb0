/*
 * Image record whose type code getTypeText maps to a Chinese display label.
 */
package com.caldenex.medical.entity.user

data class OriginInfoFirstEntity(
    val imgReduceUrl: String?,
    var imgUrl: String?,
    val type: String?,
    var medicalHistoryId: String?,
    var source: String?
){
    fun getTypeText(): String{
        // Codes outside "1" to "6", and null, give an empty string.
        return when(type){
            "1"-> "门诊/住院病历"
            "2"-> "化验单"
            "3"-> "影像检查报告"
            "4"-> "用药处方单"
            "5"-> "其他"
            "6"-> "体检数据"
            else -> ""
        }
    }

}
