package com.caldenex.medical.entity.medication

/**
 * 药物的二级分类
 */
data class MedicationSecondType(
    val name: String,
    val code: String
)
