/*
 * Immutable holder for a list of report items with its page number, page size, page count and
 * total.
 */
package com.caldenex.medical.entity.bloodPressure

data class BloodPressureReportEntity(
    val pageNo: Int,
    val pageSize: Int,
    val pages: Int,
    val resultList: List<BloodPressureReportItemEntity>,
    val total: Int
)
