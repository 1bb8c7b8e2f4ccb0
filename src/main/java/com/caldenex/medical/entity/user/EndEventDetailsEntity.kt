package com.caldenex.medical.entity.user

/**
 * 终点事件详情
 */
data class EndEventDetailsEntity(
    val createTime: String,
    val endEventTypeText: String,
    val endEventContent: String,
    val endImgUrlList: MutableList<String>
)
