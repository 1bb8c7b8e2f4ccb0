package com.caldenex.medical.entity.user

/**
 * 诊断搜索：关键字与分页
 */
data class DiagnosisSelectRequest(
    val keyword: String,
    val pageNum: Int,
    val pageSize: Int
)
