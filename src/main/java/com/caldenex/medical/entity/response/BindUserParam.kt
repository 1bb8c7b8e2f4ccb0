package com.caldenex.medical.entity.response

/**
 * 把查到的用户绑定到当前医生
 */
data class BindUserParam(val userId: String)
