/*
 * Immutable value grouping a check date, an image URL, an isSave flag, IndicatorItemChild entries
 * and a user id.
 */
package com.caldenex.medical.entity.user

data class IdentifyIndicator(
        val checkDate: String,
        val imgUrl: String,
        val isSave: String,
        val list: List<IndicatorItemChild>,
        val userId: String
)
