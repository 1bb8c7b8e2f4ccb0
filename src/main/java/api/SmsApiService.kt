/*
 * Retrofit calls for login, SMS codes and passwords, plus center info and two protocol texts, all
 * answered in the shared Result wrapper. Every auth/ call carries the BaseUrlName: token header,
 * while the center and protocol calls carry none.
 */
package api

import com.caldenex.base.net.Result
import com.caldenex.medical.entity.ForgetPasswordEntity
import com.caldenex.medical.entity.LoginResponseEntity
import com.caldenex.medical.entity.centerInfo.CenterInfoEntity
import com.caldenex.medical.entity.centerInfo.MedcChgPwdEntity
import com.caldenex.medical.module.login.UserBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 账号：登录、验证码、密码（认证服务器），医生中心信息与协议
 */
interface SmsApiService {

    /** 手机号+密码登录；账号属于多个机构且未给 empOwner 时只返回 listBiz */
    @Headers("BaseUrlName: token")
    @POST("auth/login")
    fun login(@Body body: UserBody): Call<Result<LoginResponseEntity>>

    /** 凭验证码（scyCode）重置密码；多个机构且未给 empOwner 时返回机构列表 */
    @Headers("BaseUrlName: token")
    @POST("auth/password/reset")
    fun resetPassword(@Body body: UserBody): Call<Result<ForgetPasswordEntity>>

    /**
     * Requests a code for phone; the answer's data is a Boolean.
     */
    @Headers("BaseUrlName: token")
    @GET("auth/sms/code")
    fun getSmsCode(@Query("phone") phone: String): Call<Result<Boolean>>

    /**
     * Same path, query and header as getSmsCode, so both send the same request.
     */
    @Headers("BaseUrlName: token")
    @GET("auth/sms/code")
    fun sendSmsCode(@Query("phone") phone: String): Call<Result<Boolean>>

    /**
     * The only auth call whose body is MedcChgPwdEntity rather than UserBody.
     */
    @Headers("BaseUrlName: token")
    @POST("auth/password/change")
    fun changePassword(@Body body: MedcChgPwdEntity): Call<Result<Boolean>>

    @GET("center/info")
    fun getCenterInfo(): Call<Result<CenterInfoEntity>>

    /** 用户协议（HTML） */
    @GET("protocol/user")
    fun getUserProtocol(): Call<Result<String>>

    /** 隐私政策（HTML） */
    @GET("protocol/privacy")
    fun getPrivacyProtocol(): Call<Result<String>>
}
