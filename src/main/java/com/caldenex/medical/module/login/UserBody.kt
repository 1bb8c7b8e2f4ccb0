/*
 * A Gson-serialized body whose JSON keys match the property names; scyCode defaults to an empty
 * string.
 */
package com.caldenex.medical.module.login

import com.google.gson.annotations.SerializedName

data class UserBody(
    @SerializedName("empMobile")
    var empMobile: String,
    @SerializedName("empPassword")
    var empPassword: String,
    @SerializedName("empOwner")
    var empOwner: String,
    @SerializedName("scyCode")
    var scyCode: String = ""
)
