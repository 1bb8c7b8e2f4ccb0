/*
 * Groups a medical history's diagnoses, text, image URLs and surgery stays.
 */
package com.caldenex.medical.entity.user

data class MedicalHistoryDetailsEntity(
    var diagnosisList: List<Diagnosis>,
    val medicalContent: String,
    val medicalImgUrlList: List<String>,
    val iotUserSurgeryVos: List<IotUserSurgeryVo>
)
