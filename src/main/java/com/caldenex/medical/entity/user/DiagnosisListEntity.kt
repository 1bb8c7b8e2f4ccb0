package com.caldenex.medical.entity.user

/**
 * 诊断搜索结果的一页
 */
data class DiagnosisListEntity(
    val list: List<Diagnosis>,
    val hasNextPage: Boolean
)
