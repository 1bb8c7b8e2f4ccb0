/*
 * One medical history record, with its creation time kept both as text and as a Long.
 */
package com.caldenex.medical.entity.user

data class MedicalHistoryItemEntity(
    val createTime: String,
    val createTimeTs: Long,
    val diagnosis: String,
    val medicalContent: String,
    val recCreatorName: String,
    val recId: String
)
