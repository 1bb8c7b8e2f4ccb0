/*
 * Immutable value pairing full and reduced image URLs with a medicalHistoryId and a source string.
 */
package com.caldenex.medical.entity.user

data class Img(
        val imgReduceUrl: String,
        val imgUrl: String,
        val medicalHistoryId: String,
        val source: String
)
