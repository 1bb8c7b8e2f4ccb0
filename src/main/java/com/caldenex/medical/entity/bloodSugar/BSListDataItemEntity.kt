package com.caldenex.medical.entity.bloodSugar

/**
 * 某一天的血糖记录
 */
data class BSListDataItemEntity(
    val checkDate: String,
    val checkDateTs: Long,
    val dayBsList: List<DayBs>
)
