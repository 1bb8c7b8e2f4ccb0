/*
 * Pairs a user id with report text; both strings are required.
 */
package com.caldenex.medical.entity.bloodPressure

data class UploadBloodPressureReportEntity(
    val iotUserId: String,
    val reportContent: String
)
