/*
 * Pairs a time string with a list of disease-type strings.
 */
package com.caldenex.medical.entity.history

data class HistoryListEntity(
        var time: String,
        var diseaseType: List<String>
)
