/*
 * Holds a surgery name and time as strings and formats each for display, putting one fixed
 * placeholder text in place of an empty value.
 */
package com.caldenex.medical.entity.user

data class SurgeryNamesVo(
    val surgeryName: String,
    val surgeryTime: String
) {
    fun getSurgeryNameFormat(): String {
        return if (surgeryName.isNullOrEmpty()) {
            "用户暂未提供"
        } else {
            // Each comma becomes " + ", so a stored name of "a,b" displays as "a + b".
            surgeryName.replace(",", " + ")
        }
    }

    fun getSurgeryTimeFormat(): String {
        return if (surgeryTime.isNullOrEmpty()) {
            "用户暂未提供"
        } else {
            surgeryTime
        }
    }
}
