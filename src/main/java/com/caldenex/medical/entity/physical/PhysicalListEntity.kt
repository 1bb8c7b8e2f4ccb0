package com.caldenex.medical.entity.physical

/**
 * 体检记录分页：list 为按日期分组的体检记录
 */
data class PhysicalListEntity(
    val list: List<BigList>,
    val hasNextPage: Boolean
)
