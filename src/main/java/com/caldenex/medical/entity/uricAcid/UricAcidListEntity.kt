/*
 * One page of UricAcid date groups, with paging fields such as pageNum, pageSize, total and
 * hasNextPage that describe where this page sits among all results.
 */
package com.caldenex.medical.entity.uricAcid

data class UricAcidListEntity(
    val endRow: Int,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val isFirstPage: Boolean,
    val isLastPage: Boolean,
    val list: List<UricAcid>,
    val navigateFirstPage: Int,
    val navigateLastPage: Int,
    val navigatePages: Int,
    val navigatepageNums: List<Int>,
    val nextPage: Int,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val prePage: Int,
    val size: Int,
    val startRow: Int,
    val total: Int
)
