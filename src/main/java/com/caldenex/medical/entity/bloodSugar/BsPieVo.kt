/*
 * One check status code and name with its count and proportion, as strings.
 */
package com.caldenex.medical.entity.bloodSugar

data class BsPieVo(
    val bsCheckStatus: String,
    val bsCheckStatusName: String,
    val count: String,
    val proportion: String
)
