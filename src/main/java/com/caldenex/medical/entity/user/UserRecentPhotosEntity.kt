package com.caldenex.medical.entity.user

/**
 * @filename: UserRecentPhotosEntity
 * @introduction: 用户近期相片
 */
data class UserRecentPhotosEntity(
    val iotUserId: String,//user用户id
    val recentFrontUrl: String? = null,//	正面相片
    val recentFrontThumbnailUrl: String? = null,//	正面相片
    val recentFrontTime: String? = null,//	正面拍摄时间
    val recentSideUrl: String? = null,//	侧面相片
    val recentSideThumbnailUrl: String? = null,//	侧面相片
    val recentSideTime: String? = null,//	侧面拍摄时间
)
