/*
 * Holds one blood sugar reading and derives its display text and colors from it. getNormalStatus
 * and getNormalStatusColor1 apply the same thresholds, so a reading's label and its color agree.
 */
package com.caldenex.medical.entity.bloodSugar

import com.caldenex.medical.R

/**
 * 单条血糖记录
 */
data class BSListEntity(
    val date: Long,
    val bloodSugar: Double,
    val mark: String,
    val recordTypeName: String,
    val bsCheckStatus: String,
    val bsCheckStatusName: String
) {
    /**
     * 此条血糖的测量时段
     */
    fun getMarkStatus(): String {
        // Mark codes "1" to "8" each map to a measuring period; any other value gives an empty
        // string.
        return when (mark) {
            "1" -> {
                "凌晨"
            }
            "2" -> {
                "空腹"
            }
            "3" -> {
                "早餐后"
            }
            "4" -> {
                "午餐前"
            }
            "5" -> {
                "午餐后"
            }
            "6" -> {
                "晚餐前"
            }
            "7" -> {
                "晚餐后"
            }
            "8" -> {
                "睡前"
            }
            else -> ""
        }
    }

    /**
     * 此条血糖是正常或者不正常
     */
    fun getNormalStatus(): String {
        // Checks run in order: below 3.9 is low and above 10.0 is high whatever the mark. Between
        // those, the mark decides: for example, 8.5 with mark "3" is high, while 8.5 with mark "2"
        // is normal.
        return if (bloodSugar < 3.9) {
            // 偏低
            "偏低"
        } else if (bloodSugar > 10.0) {
            // 偏高
            "偏高"
        } else {
            // Marks "2", "4" and "6" are always normal inside 3.9–10.0.
            if (mark != "2" && mark != "4" && mark != "6") { // 非空腹时血糖
                if (bloodSugar >= 7.0) {
                    "偏高"
                } else { // 正常
                    "正常"
                }
            } else { // 空腹时血糖
                "正常"
            }
        }
    }

    /**
     * 获取 “正常 vs 不正常” 字体颜色
     */
    fun getNormalStatusColor1(): Int {
        // Keep these branches in step with getNormalStatus when the thresholds change.
        return if (bloodSugar < 3.9) {
            // 偏低
            R.color.colorBSTableNumerLow
        } else if (bloodSugar > 10.0) {
            // 偏高
            R.color.colorBSTableNumerHigh
        } else {
            if (mark != "2" && mark != "4" && mark != "6") { // 非空腹时血糖
                if (bloodSugar >= 7.0) {
                    R.color.colorBSTableNumerHigh
                } else { // 正常
                    R.color.colorBSTableNumerNormal
                }
            } else { // 空腹时血糖
                R.color.colorBSTableNumerNormal
            }
        }
    }

    /**
     * 获取0/1/2下不同字体颜色
     */
    fun getNormalStatusColor2(): Int {
         // Uses bsCheckStatus rather than the reading's value, so it can differ from
         // getNormalStatusColor1.
         return when (bsCheckStatus) {
            "0" -> {
                R.color.colorBSListNumerLow
            }
            "1" -> {
                R.color.colorBSListNumerNormal
            }
            "2" -> {
                R.color.colorBSListNumerHigh
            }
            else -> R.color.baseColorAppBlack
        }

    }
}
