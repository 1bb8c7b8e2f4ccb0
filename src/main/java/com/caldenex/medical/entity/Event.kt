/*
 * Wraps a single integer code; the companion constants name the codes 18 to 20.
 */
package com.caldenex.medical.entity

/**
 * Describe: 事件
 */
data class Event (val code: Int) {
    companion object {
        // 更新首页
        const val CODE_UPDATE_HOME = 18
        // 更新用药
        const val CODE_UPDATE_MEDICATION = 19
       // 新增患者
        const val CODE_ADD_NEW_PATIENTS = 20
    }
}
