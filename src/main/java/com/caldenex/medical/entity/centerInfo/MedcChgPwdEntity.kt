/*
 * Groups a mobile number, a captcha and a password for a password change.
 */
package com.caldenex.medical.entity.centerInfo

data class MedcChgPwdEntity(
    val captcha: String,
    val mobile: String,
    val password: String
)
