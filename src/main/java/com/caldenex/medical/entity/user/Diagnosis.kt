package com.caldenex.medical.entity.user

/**
 * 诊断字典中的一项：labelId 为编码，className 为分类，nodeName 为诊断名称
 */
data class Diagnosis(
    val labelId: String,
    val className: String,
    val nodeName: String
)
