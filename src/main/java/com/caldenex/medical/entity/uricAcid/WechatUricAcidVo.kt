/*
 * Holds one uric acid reading and turns its raw codes into display values: a unit label and an
 * icon drawable.
 */
package com.caldenex.medical.entity.uricAcid

import com.caldenex.medical.R

data class WechatUricAcidVo(
    /**
     * 测量时间
     */
    val createDate: String,

    /**
     * 测量方式（0：设备）
     */
    val urType: Int,

    /**
     * 测量单位（1：μmol/L；2：mmol/L；3：mg/dL）
     */
    val urUnit: String,

    /**
     * 血尿酸数值
     */
    val uricAcid: String,
) {
    val formatCreateDate: String
        get() = createDate

    /**
     * Unit codes other than "1", "2" or "3" give an empty label.
     */
    val formatUrUnit: String
        get() = when (urUnit) {
            "1" -> "μmol/L"
            "2" -> "mmol/L"
            "3" -> " mg/dL"
            else -> ""
        }

    /**
     * Type 0 gets the device icon; any other type, listed or not, gets icon_ur_type_by_hand.
     */
    val icon
        get() = when (urType) {
            0 -> R.drawable.icon_ur_type_by_device
            1, 2 -> R.drawable.icon_ur_type_by_hand
            else -> R.drawable.icon_ur_type_by_hand
        }
}
