/*
 * Keeps the last seen (id, avatar) pairs of each group in a process-wide map. It posts a
 * group_change event on LiveDataBus only when a group's pairs differ from the stored ones.
 */
package com.caldenex.medical.module.im

import android.app.Activity
import app.network.security.RetrofitClient
import com.caldenex.imlibrary.im.common.livedatas.LiveDataBus
import com.hyphenate.easeui.model.EaseEvent
import kotlin.reflect.KClass

/** 群成员接口的版本 */
const val GROUP_VERSION = "1"

fun <T : Any> KClass<T>.create(): T = RetrofitClient.retrofit.create(java)

/**
 * 群头像由群成员的头像拼成：成员或头像有变时记下并通知会话列表刷新
 */
object GroupHelper {
    private val avatarMembers = HashMap<String, List<Pair<String, String>>>()

    @JvmStatic
    fun checkGroupAvatarMembers(activity: Activity?, groupId: String, ids: List<String>, urls: List<String>) {
        // zip stops at the shorter list, and the same pairs in a new order still count as a
        // change.
        val members = ids.zip(urls)
        if (avatarMembers[groupId] != members) {
            avatarMembers[groupId] = members
            LiveDataBus.get().with("group_change").postValue(EaseEvent.create("group_change", EaseEvent.TYPE.GROUP))
        }
    }
}
