/*
 * Bundles date, iotUserId and type; only date is var, so it can change after creation.
 */
package com.caldenex.medical.entity.user

data class RequestOriginInfoDetailsEntity(
    var date: String,
    val iotUserId: String,
    val type: String
)
