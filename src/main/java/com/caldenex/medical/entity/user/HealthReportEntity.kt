package com.caldenex.medical.entity.user

/**
 *pageNo	Y	Integer 	页码
 *pageSize	Y	Integer 	每页展示条数
 *pages	Y	Integer 	总页数
 *resultList	Y	Array[{}]
 *      createTime	Y	String	更新时间
 *      reportContent	Y	String	报告内容
 *total	Y	Integer 	总记录数
 */
data class HealthReportEntity(
        val pageNo: Int,
        val pageSize: Int,
        val pages: Int,
        val resultList: List<HealthReportItemEntity>,
        val total: Int
)
