package com.caldenex.medical.module.im

/**
 * 当前医生的环信账号和密码
 */
data class EaseIMObj(val easeimUser: String, val easeimPassword: String)

/**
 * 群成员的环信账号与头像，两个列表一一对应
 */
data class GroupMembersObj(val easeimIds: List<String>, val avatarUrls: List<String>)
