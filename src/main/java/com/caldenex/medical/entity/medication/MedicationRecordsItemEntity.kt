package com.caldenex.medical.entity.medication

/**
 * 用药记录列表的一行；时间为毫秒时间戳的字符串
 */
data class MedicationRecordsItemEntity(
    val recId: String,
    val drugName: String,
    val drugType: String,
    val drugDosage: String,
    val drugStartTimeTs: String,
    val drugStopTimeTs: String,
    val stopFlag: Int = 0
)
