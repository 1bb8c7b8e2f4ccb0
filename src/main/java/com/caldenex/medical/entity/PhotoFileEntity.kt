/*
 * Gson binds the file path and storage group from same-named JSON keys.
 */
package com.caldenex.medical.entity

import com.google.gson.annotations.SerializedName

data class PhotoFileEntity(@SerializedName("bizFilePath") val bizFilePath: String, @SerializedName("stgGroupName") val stgGroupName: String)
