/*
 * Groups the img and file lists that share one date string.
 */
package com.caldenex.medical.entity.user

data class OriginInfoDetailsDataEntity(
    val date: String,
    val img: List<Img>,
    val file: List<File>
)
