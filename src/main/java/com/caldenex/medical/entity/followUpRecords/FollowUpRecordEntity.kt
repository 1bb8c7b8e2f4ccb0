/*
 * Holds one page of follow-up records together with the paging counters that describe it: the page
 * number, page size, totals and neighbouring pages.
 */
package com.caldenex.medical.entity.followUpRecords

/**
 * navigatepageNums is typed List<Any>, so callers must cast its elements themselves.
 */
data class FollowUpRecordEntity(
    val endRow: Int,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val isFirstPage: Boolean,
    val isLastPage: Boolean,
    val list: List<FollowUpRecordItemEntity>,
    val navigateFirstPage: Int,
    val navigateLastPage: Int,
    val navigatePages: Int,
    val navigatepageNums: List<Any>,
    val nextPage: Int,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val prePage: Int,
    val size: Int,
    val startRow: Int,
    val total: Int
)
