/*
 * Holds one file's name and URL with its medical history ID and source.
 */
package com.caldenex.medical.entity

data class WechatMedicalFileVo(
    val fileName: String,
    val fileUrl: String,
    val medicalHistoryId: String,
    val source: String
)
