/*
 * Holds one page of blood sugar report items with its paging counters.
 */
package com.caldenex.medical.entity.bloodSugar

data class BloodSugarReportEntity(
    val pageNo: Int,
    val pageSize: Int,
    val pages: Int,
    val resultList: List<BloodSugarReportItemEntity>,
    val total: Int
)
