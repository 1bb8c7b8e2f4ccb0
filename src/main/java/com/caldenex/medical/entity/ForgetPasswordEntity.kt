package com.caldenex.medical.entity

/**
 * Describe: 忘记密码接口结果
 *
 */
data class ForgetPasswordEntity(val result: List<Biz>)
