/*
 * Single instance, created on first use of Holder, carrying the OkHttp builder downloads use (null
 * until a caller sets it) and one worker thread that runs submitted downloads one at a time, in
 * order.
 */
package download.http.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/** The one download client: the OkHttp builder downloads are made with and their thread. */
public final class DownloadClient {
    public OkHttpClient.Builder clientBuilder;
    public final Executor executor = Executors.newSingleThreadExecutor();

    private DownloadClient() {
    }

    public static final class Holder {
        public static final DownloadClient INSTANCE = new DownloadClient();
    }
}
