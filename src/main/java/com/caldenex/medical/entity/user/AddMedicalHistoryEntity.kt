package com.caldenex.medical.entity.user

/**
 * 添加既往史请求参数
 * @param medicalContent 既往病史描述
 * @param medicalImgUrlList 既往病史图片地址
 */
data class AddMedicalHistoryEntity(
    val iotUserId: String,
    val diagnosis: String,
    val medicalContent: String,
    val medicalImgUrlList: List<String>,
    val iotUserSurgeryVos: List<IotUserSurgeryVo> = listOf(),
)
