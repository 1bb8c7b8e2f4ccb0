/*
 * A Retrofit service that returns Call objects, so nothing is sent until a caller executes or
 * enqueues them. groupId and version become query parameters.
 */
package com.caldenex.medical.module.im

import com.caldenex.base.net.Result
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 聊天：当前医生的环信账号，群成员
 */
interface MedcGroupApiInterface {

    @GET("im/account")
    fun getEaseIMInfo(): Call<Result<EaseIMObj>>

    @GET("im/group/members")
    fun getGroupMembers(@Query("groupId") groupId: String, @Query("version") version: String): Call<Result<GroupMembersObj>>
}
