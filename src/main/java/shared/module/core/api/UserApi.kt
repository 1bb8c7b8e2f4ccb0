/*
 * Declares the Retrofit calls for a patient's profile: fetching it by iotUserId, reading three
 * dictionary lists, and posting changes. Each returns an unstarted Call whose body is wrapped in
 * Result.
 */
package shared.module.core.api

import com.caldenex.base.net.Result
import com.caldenex.medical.entity.user.AddressItemEntity
import com.caldenex.medical.entity.user.SocialTypeEntity
import com.caldenex.medical.entity.user.UpdateUserInfoEntity
import com.caldenex.medical.entity.user.UserInfoEntity
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 患者基本信息的查看与修改
 */
interface UserApi {

    @GET("patient/info")
    fun getUserMessage(@Query("iotUserId") iotUserId: String): Call<Result<UserInfoEntity>>

    @GET("dict/socialType")
    fun getSocialTypeList(): Call<Result<List<SocialTypeEntity>>>

    @GET("dict/relation")
    fun getAssociatedRelationList(): Call<Result<List<SocialTypeEntity>>>

    @GET("dict/address")
    fun getAddressDict(): Call<Result<List<AddressItemEntity>>>

    /**
     * Uses the same relative path as getUserMessage; only the HTTP method separates reading from
     * updating, and the whole entity is sent as the request body.
     */
    @POST("patient/info")
    fun updateUserInfo(@Body entity: UpdateUserInfoEntity): Call<Result<Boolean>>
}
