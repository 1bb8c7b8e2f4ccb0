package com.caldenex.medical.entity.user

/**
 * 终点事件列表的一行；timeTs 为毫秒时间戳的字符串
 */
data class EndEventEntity(
    val endEventId: String,
    val endEventTypeText: String,
    val endEventContent: String,
    val timeTs: String
)
