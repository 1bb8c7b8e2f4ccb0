package com.caldenex.medical.entity.user

/**
 * 化验指标的一行：名称、结果、参考范围上限与下限、单位
 */
data class BiochemicalIndicatorItem(
    val name: String,
    val value: String,
    val max: String,
    val min: String,
    val unit: String,
)
