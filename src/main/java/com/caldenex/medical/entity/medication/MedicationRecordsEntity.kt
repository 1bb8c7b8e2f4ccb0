package com.caldenex.medical.entity.medication

/**
 * 用药记录分页
 */
data class MedicationRecordsEntity(
    val list: MutableList<MedicationRecordsItemEntity>,
    val hasNextPage: Boolean
)
