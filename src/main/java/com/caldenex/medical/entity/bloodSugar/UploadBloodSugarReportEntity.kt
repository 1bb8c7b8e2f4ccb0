/*
 * Pairs an iotUserId with the report text to upload.
 */
package com.caldenex.medical.entity.bloodSugar

data class UploadBloodSugarReportEntity(
    val iotUserId: String,
    val reportContent: String
)
