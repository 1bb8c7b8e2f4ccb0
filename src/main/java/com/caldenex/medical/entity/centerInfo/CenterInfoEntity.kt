/*
 * Holds a medc account's profile, with every field kept as a plain string.
 */
package com.caldenex.medical.entity.centerInfo

data class CenterInfoEntity(
    val avatar: String,
    val medcId: String,
    val medcInviteCode: String,
    val medcMobile: String,
    val medcName: String,
    val medcNo: String
)
