/*
 * Carries a new medical history request: owning user, record type, and optional image list and
 * voice file.
 */
package com.caldenex.medical.entity

data class CreateMedicalHistoryEntity (
    /*病历所属用户id*/
    val iotUserId: String,
    /*病历类型参见对应服务文档*/
    val type: String,
    /*病历图片集合对象*/
    val wechatMedicalImgVoList: List<WechatMedicalImgVo> = emptyList(),
    /*上传语音文件对象*/
    val wechatMedicalFileVo: WechatMedicalFileVo? = null
)
