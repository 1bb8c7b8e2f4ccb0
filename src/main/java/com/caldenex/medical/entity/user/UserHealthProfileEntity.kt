/*
 * Carries a user's birthday, gender, mobile and name, all as non-null strings.
 */
package com.caldenex.medical.entity.user

data class UserHealthProfileEntity(
    val userBirthday: String,
    val userGender: String,
    val userMobile: String,
    val userName: String
)
