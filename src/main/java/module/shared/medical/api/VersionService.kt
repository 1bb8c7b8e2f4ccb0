/*
 * Retrofit call for the latest version record of an app type and platform.
 */
package module.shared.medical.api

import com.caldenex.base.net.Result
import com.caldenex.medical.version.AppVersionUpdate
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 最新版本信息
 */
interface VersionService {

    /**
     * Returns a Call that the caller must execute or enqueue.
     */
    @GET("version")
    fun getVersion(@Query("appType") appType: String, @Query("platform") platform: String): Call<Result<AppVersionUpdate>>
}
