/*
 * Retrofit calls for medical history, each answered in the shared Result wrapper; every method
 * returns an unstarted Call that the caller must execute or enqueue.
 */
package api

import com.caldenex.base.net.Result
import com.caldenex.medical.entity.user.AddMedicalHistoryEntity
import com.caldenex.medical.entity.user.DiagnosisListEntity
import com.caldenex.medical.entity.user.DiagnosisSelectRequest
import com.caldenex.medical.entity.user.MedicalHistoryDetailsEntity
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 病史：详情（病史编号或患者编号，后者取其最新一条）、诊断搜索、新增
 */
interface MedicalHistoryApi {

    @GET("history/detail")
    fun getMedicalHistoryDetails(@Query("recId") recId: String): Call<Result<MedicalHistoryDetailsEntity>>

    @POST("history/diagnosis")
    fun searchDiagnosis(@Body request: DiagnosisSelectRequest): Call<Result<DiagnosisListEntity>>

    /**
     * Sends entity as the request body; the answer's data is a Boolean.
     */
    @POST("history/add")
    fun addMedicalHistory(@Body entity: AddMedicalHistoryEntity): Call<Result<Boolean>>
}
