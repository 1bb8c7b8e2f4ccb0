/*
 * Carries the fields of a user-information update as one immutable value, all of them strings.
 */
package com.caldenex.medical.entity.user

/**
 * Only the first four parameters are required; every other one becomes an empty string when a
 * caller omits it.
 */
data class UpdateUserInfoEntity(
    val iotUserId: String,
    val socialSecurity: String,
    val userOccupation: String,
    val userSscNo: String,
    val userName: String = "",
    val userMobile: String = "",
    val userGender: String = "",
    val userBirthday: String = "",
    val userIdentityNum: String = "",
    val associatedUserReleation: String = "",
    val associatedUserName: String = "",
    val associatedUserPhoneNum: String = "",
    val associatedUserIsTogether: String = "",
    val userProvince: String = "",
    val userCity: String = "",
    val userCounty: String = "",
    val userArea: String = "",
    val userAddress: String = "",
    val userNation: String = "",
    val userHeight: String = "",
    val userWeight: String = ""
)
