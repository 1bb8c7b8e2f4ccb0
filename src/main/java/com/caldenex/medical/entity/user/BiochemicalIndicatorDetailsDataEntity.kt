package com.caldenex.medical.entity.user

/**
 * 某一生化指标的历史记录分页
 */
data class BiochemicalIndicatorDetailsDataEntity(
    val list: List<IndicatorItem>,
    val hasNextPage: Boolean
)
