package com.caldenex.medical.entity.user

/**
 * 终点事件分页
 */
data class EndEventListEntity(
    val list: List<EndEventEntity>,
    val hasNextPage: Boolean
)
