package com.caldenex.medical.entity.user

/**
 * 添加体检报告
 */
data class AddHealthReportEntity(
    val iotUserId: String,
    val reportContent: String,
)
