/*
 * Retrofit call that fetches lab indicator items for one date, wrapped in the shared Result.
 */
package app.core.medical.api

import com.caldenex.base.net.Result
import com.caldenex.medical.entity.user.ExamineIndicatorItemEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 化验结果（按化验日期，空为全部）
 */
interface ExamineApi {

    @GET("examine/list")
    fun getExamineList(@Query("date") date: String): Call<Result<List<ExamineIndicatorItemEntity>>>
}
