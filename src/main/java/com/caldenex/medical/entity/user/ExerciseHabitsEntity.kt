package com.caldenex.medical.entity.user

/**
 * 运动习惯；movementForm 为运动方式的编码列表
 */
data class ExerciseHabitsEntity(
    val iotUserId: String,
    val exerciseDuration: String,
    val motionFrequency: String,
    val physicalActivityLevel: String,
    val movementForm: List<String>,
    val otherMovement: String
)
