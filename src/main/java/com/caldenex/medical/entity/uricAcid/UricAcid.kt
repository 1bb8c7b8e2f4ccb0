/*
 * Groups one date's uric acid readings as a WechatUricAcidVo list.
 */
package com.caldenex.medical.entity.uricAcid

data class UricAcid(
    val createDate: String,
    val wechatUricAcidVo: List<WechatUricAcidVo>
)
