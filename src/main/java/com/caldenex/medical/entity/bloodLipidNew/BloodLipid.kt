package com.caldenex.medical.entity.bloodLipidNew

/**
 * @description 血脂项目
 */
data class BloodLipid(
    //日期
    val createDate: String,
    //胆固醇项目值
    val chol: String,
    //高密度脂蛋白胆固醇
    val hdl: String,
    //低密度脂蛋白胆固醇
    val ldl: String,
    //来源
    val trType: String,
    //甘油三酯
    val trig: String
){
    //获取展示的胆固醇值
    val formatChol: String get() = if (chol.isEmpty()) "--" else "${chol}mmol/L"
    //获取展示的高密度脂蛋白胆固醇值
    val formatHdl: String get() = if (hdl.isEmpty()) "--" else "${hdl}mmol/L"
    //获取展示的低密度脂蛋白胆固醇值
    val formatLdl: String get() = if (ldl.isEmpty()) "--" else "${ldl}mmol/L"
    //获取展示的甘油三酯值
    val formatTrig: String get() = if (trig.isEmpty()) "--" else "${trig}mmol/L"
}
