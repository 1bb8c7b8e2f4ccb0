/*
 * Holds one day's blood pressure reading, with values kept as strings, and maps its integer level
 * to the drawable used as that table block's background.
 */
package com.caldenex.medical.entity.bloodPressure

import com.caldenex.medical.R

/**
 * 高血压单日血压数据
 */
data class DayBpForm(
    // 测量时间
    val checkTime: String,
    // 时间ID
    val dateId: String,
    val diastolic: String,
    val pulseRate: String,
    val systolic: String,
    val level: Int
) {
    /**
     * 按血压等级返回表格块背景
     *
     */
    val bgColor: Int
        get() = when (level) {
            // Levels 0 to 5 each pick their own drawable; any other value, such as -1 or 6, falls
            // through to the no-measure block.
            0 -> R.drawable.bp_table_block_normal
            1 -> R.drawable.bp_table_block_normal_high
            2 -> R.drawable.bp_table_block_low
            3 -> R.drawable.bp_table_block_level_one
            4 -> R.drawable.bp_table_block_level_two
            5 -> R.drawable.bp_table_block_level_three
            else -> R.drawable.bp_table_block_no_measure
        }
}
