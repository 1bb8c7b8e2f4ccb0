package com.caldenex.medical.entity.user

/**
 * 就诊信息中上传的文件（PDF）
 */
data class File(
    val fileName: String,
    val fileUrl: String,
    val medicalHistoryId: String,
    val source: String
)
