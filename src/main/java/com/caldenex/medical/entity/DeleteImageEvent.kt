package com.caldenex.medical.entity

/**
 * Describe: 事件
 *
 */
data class DeleteImageEvent (val id: String)
