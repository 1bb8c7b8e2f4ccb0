package com.caldenex.medical.entity.response

/**
 * 添加患者前按手机号查询待绑定的用户
 */
data class ConfirmBindUserParam(val userMobile: String)
