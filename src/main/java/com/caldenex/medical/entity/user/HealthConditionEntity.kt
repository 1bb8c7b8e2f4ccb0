package com.caldenex.medical.entity.user

/**
 * 个人健康信息
 *iotUserId	Y	String
 * defecationTimes	Y	String	每周排便次数
 * healthDetail	Y	String	每次排便情况
 * other	Y	String
 * sleepTime	Y	String	睡眠情况
 * defecationDays	N	String	每周排便情况
 * otherNote	N	String	其他
 */
data class HealthConditionEntity(
        val iotUserId: String,
        val defecationTimes: String,
        val healthDetail: String,
        val other: String,
        val sleepTime: String,
        val defecationDays: String?,
        val otherNote: String?
)
