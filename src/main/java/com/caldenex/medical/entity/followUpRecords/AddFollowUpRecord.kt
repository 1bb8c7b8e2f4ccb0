/*
 * Holds the fields for creating one user's follow-up record, including image URLs and PDF
 * attachments.
 */
package com.caldenex.medical.entity.followUpRecords

data class AddFollowUpRecord(
    val iotUserId : String,
    val visitTime:String,
    val visitContent:String,
    val visitType:String,
    val visitManner:String,
    val visitImgUrlList :List<String>,
    val visitPdfUrlList :List<PdfFileEntity>
)
