package com.caldenex.medical.entity.medication

/**
 * 药品名称搜索结果分页
 */
data class MedicalNameListEntity(
    val list: MutableList<MedicalItemEntity>,
    val hasNextPage: Boolean
)
