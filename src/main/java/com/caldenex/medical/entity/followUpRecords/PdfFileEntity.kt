/*
 * Pairs the URL of a PDF file with its display name.
 */
package com.caldenex.medical.entity.followUpRecords

data class PdfFileEntity(
    val pdfUrl: String,
    val pdfName: String
)
