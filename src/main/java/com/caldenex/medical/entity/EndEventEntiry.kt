/*
 * Holds a user's end event: reassignable type and text, plus fixed image IDs.
 */
package com.caldenex.medical.entity

data class EndEventEntiry (
    /*用户ID*/
    var userId: String,
    /*事件类型*/
    var endEventType: String,
    /*事件描述*/
    var endEventContent: String,
    /*事件图片集合ID*/
    val endEventImg: List<String>
)
