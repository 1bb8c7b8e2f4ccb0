package com.caldenex.medical.entity.user

/**
 * @filename: UserPhysicalIndicatorsEntity
 * @introduction: 体征类数据（）
 */
data class UserPhysicalIndicatorsEntity(
    val iotUserId: String,//iot用户id
    val userHeight: String,//身高
    val userWaistline: String,//腰围/臀围
    val userWeight: String,//体重

    val frontUrl: String? = null,//	正面相片
    val frontThumbnailUrl: String? = null,//	正面相片
    val sideUrl: String? = null,//	侧面相片
    val sideThumbnailUrl: String? = null,//	侧面相片
    val frontTime: String? = null,//	正面拍摄时间
    val sideTime: String? = null//	侧面拍摄时间
)
