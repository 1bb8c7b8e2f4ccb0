/*
 * Has the same fields as adding a follow-up record, plus recId to identify which record is edited.
 */
package com.caldenex.medical.entity.followUpRecords

data class EditFollowUpRecord(
    val recId: String,
    val iotUserId : String,
    val visitTime:String,
    val visitContent:String,
    val visitType:String,
    val visitManner:String,
    val visitImgUrlList :List<String>,
    val visitPdfUrlList :List<PdfFileEntity>
)
