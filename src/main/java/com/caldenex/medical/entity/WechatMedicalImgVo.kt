/*
 * Holds two image URLs, imgReduceUrl and imgUrl, plus the medical history ID and source.
 */
package com.caldenex.medical.entity

data class WechatMedicalImgVo(
    val imgReduceUrl: String,
    val imgUrl: String,
    val medicalHistoryId: String,
    val source: String
)
