/*
 * Each method only builds a Call. Search, confirm and add answer with UserBasicInfo values; bind,
 * delete and the export email answer only a Boolean.
 */
package app.network.api

import com.caldenex.base.net.Result
import com.caldenex.medical.entity.home.AddNewPatientParam
import com.caldenex.medical.entity.response.BindUserParam
import com.caldenex.medical.entity.response.ConfirmBindUserParam
import com.caldenex.medical.entity.response.UserBasicInfo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 患者：搜索、绑定、新增，就诊资料删除，数据导出
 */
interface PatientApi {

    @GET("patient/search")
    fun searchPatientInfoOnlyName(@Query("name") name: String): Call<Result<List<UserBasicInfo>>>

    @POST("patient/bind/confirm")
    fun confirmBindUser(@Body param: ConfirmBindUserParam): Call<Result<UserBasicInfo>>

    @POST("patient/bind")
    fun bindUser(@Body param: BindUserParam): Call<Result<Boolean>>

    @POST("patient/add")
    fun addPatient(@Body param: AddNewPatientParam): Call<Result<UserBasicInfo>>

    /**
     * Retrofit URL-encodes the id into the path and sends an HTTP DELETE with no body.
     */
    @DELETE("medical/{id}")
    fun deleteMedicalHistory(@Path("id") id: String): Call<Result<Boolean>>

    /** 1 = 显示数据导出 */
    @GET("export/flag")
    fun getExportFlag(): Call<Result<Int>>

    /**
     * The email is sent as a query parameter of a POST with no body.
     */
    @POST("export/email")
    fun setExportEmail(@Query("email") email: String): Call<Result<Boolean>>
}
