package com.caldenex.medical.entity.bloodPressure

/**
 * 血压记录列表一页
 */
data class BloodPressureListEntity(
    val list: List<ListBloodPressureVo>,
    val hasNextPage: Boolean
)
