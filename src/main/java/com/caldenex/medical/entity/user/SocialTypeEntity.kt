/*
 * Pairs a dictionary key with its display value as plain immutable data.
 */
package com.caldenex.medical.entity.user

data class SocialTypeEntity(
    val dictKey: String,
    val dictValue: String
)
