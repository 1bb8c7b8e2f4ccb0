/*
 * Retrofit endpoint that takes its URL per call; @Streaming keeps the body unbuffered so large
 * files are read as a stream.
 */
package download.http.core;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String path);
}
