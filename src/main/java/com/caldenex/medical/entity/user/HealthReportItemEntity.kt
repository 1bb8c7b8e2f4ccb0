package com.caldenex.medical.entity.user

/**
 *resultList.createTime	Y	String	更新时间
 *resultList.reportContent	Y	String	报告内容
 */
data class HealthReportItemEntity(
        val createTime: String,
        val reportContent: String)
