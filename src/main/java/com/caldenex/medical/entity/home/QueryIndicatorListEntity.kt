package com.caldenex.medical.entity.home

/**
 * 心脏相关指标（凝血四项、甲功七项、心肌酶、NT-proBNP）分页
 */
data class QueryIndicatorListEntity(
    val list: List<QueryIndicatorItem>,
    val hasNextPage: Boolean
)
