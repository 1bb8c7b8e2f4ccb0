/*
 * Holds one page of BloodSugarTableItemEntity rows, with paging counters and flags, plus monthly
 * high, low, normal and total fields stored as strings.
 */
package com.caldenex.medical.entity.bloodSugar

data class BloodSugarTableEntity(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val hasValidData: Boolean,
    val list: MutableList<BloodSugarTableItemEntity>,
    val monthHighTimes: String,
    val monthLowTimes: String,
    val monthNormalTimes: String,
    val monthTotalTimes: String,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val total: Int
)
