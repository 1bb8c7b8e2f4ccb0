/*
 * Every method sends the given parts as one multipart POST with the header BaseUrlName: upload,
 * and the reply is a list of PhotoFileEntity.
 */
package app.network.api

import com.caldenex.base.net.Result
import com.caldenex.medical.entity.PhotoFileEntity
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 文件上传（上传服务器），表单字段 "files"；四个名字是同一个接口
 */
interface PhotoUploadApi {

    /**
     * Each Part must already carry its own form-data name and body, because Retrofit adds
     * MultipartBody.Part values unchanged.
     */
    @Multipart
    @Headers("BaseUrlName: upload")
    @POST("file/upload")
    fun uploadFiles(@Part files: List<MultipartBody.Part>): Call<Result<List<PhotoFileEntity>>>

    @Multipart
    @Headers("BaseUrlName: upload")
    @POST("file/upload")
    fun uploadPhotos(@Part files: List<MultipartBody.Part>): Call<Result<List<PhotoFileEntity>>>

    @Multipart
    @Headers("BaseUrlName: upload")
    @POST("file/upload")
    fun upload(@Part files: List<MultipartBody.Part>): Call<Result<List<PhotoFileEntity>>>

    @Multipart
    @Headers("BaseUrlName: upload")
    @POST("file/upload")
    fun uploadFile(@Part files: List<MultipartBody.Part>): Call<Result<List<PhotoFileEntity>>>
}
