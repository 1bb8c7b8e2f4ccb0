/*
 * Pairs a business identifier with its display name as one immutable value.
 */
package com.caldenex.medical.entity

data class Biz(val bizId: String,
    val bizName: String )
