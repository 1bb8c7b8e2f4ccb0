/*
 * Holds one page of medical history items in list, with paging figures such as page number, size,
 * row range, total count and neighbouring page numbers.
 */
package com.caldenex.medical.entity.user

data class MedicalHistoryEntity(
    val endRow: Int,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val isFirstPage: Boolean,
    val isLastPage: Boolean,
    val list: List<MedicalHistoryItemEntity>,
    val navigateFirstPage: Int,
    val navigateLastPage: Int,
    val navigatePages: Int,
    val navigatepageNums: List<Any?>,
    val nextPage: Int,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val prePage: Int,
    val size: Int,
    val startRow: Int,
    val total: Int
)
