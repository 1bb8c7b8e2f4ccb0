/*
 * Retrofit methods return unexecuted Calls; getHomeData and getNewHomeData build the same GET to
 * home/data with the same key query.
 */
package core.common.app.api

import com.caldenex.base.net.Result
import com.caldenex.medical.entity.home.NewHomeDataEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 首页：是否可添加新患者，按分组的患者列表（key 非空时按姓名筛选）
 */
interface HomeApi {

    @GET("home/flag")
    fun getFlag(): Call<Result<Int>>

    @GET("home/data")
    fun getHomeData(@Query("key") key: String): Call<Result<NewHomeDataEntity>>

    @GET("home/data")
    fun getNewHomeData(@Query("key") key: String): Call<Result<NewHomeDataEntity>>
}
