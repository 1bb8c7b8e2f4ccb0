/*
 * Gson model of the update-check response. The SerializedName keys must match the server's JSON
 * fields. Only appVersion is declared nullable.
 */
package com.caldenex.medical.version

import com.google.gson.annotations.SerializedName

data class AppVersionUpdate(
    @SerializedName("appContent")
    val appContent: String,
    @SerializedName("appName")
    val appName: String, //app名称
    @SerializedName("appVersion")
    val appVersion: String?, //app版本号
    @SerializedName("downloadLink")
    val downloadLink: String, //链接
    @SerializedName("updatedFlag")
    val updatedFlag: Boolean//是否强制跟新  true强制更新
)
