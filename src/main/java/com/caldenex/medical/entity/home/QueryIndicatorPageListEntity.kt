/*
 * Holds search and paging fields, each defaulting to an empty string or zero.
 */
package com.caldenex.medical.entity.home

data class QueryIndicatorPageListEntity(
        var iotUserId :String="",
        var searchType :String="",
        var pageNum :Int=0,
        var pageSize :Int=0,
        var startDate :String="",
        var endDate :String="",
)
