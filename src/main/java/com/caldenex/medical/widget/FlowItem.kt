/*
 * Pairs a caption with a value, which FlowAdapter loads as an image unless it ends in ".pdf".
 */
package com.caldenex.medical.widget

data class FlowItem(

    val name: String,
    val value: String
)
