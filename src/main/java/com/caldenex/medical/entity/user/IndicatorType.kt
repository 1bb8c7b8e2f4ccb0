/*
 * Holds one indicator category's code, index, isHave string and name.
 */
package com.caldenex.medical.entity.user

data class IndicatorType(
    var code: String,
    var index: Int,
    var isHave: String,
    var name: String
)
