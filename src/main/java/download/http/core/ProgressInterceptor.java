/*
 * OkHttp interceptor that replaces each response body with a wrapper counting bytes as the caller
 * reads them, so progress is reported from the reading thread itself. The wrapped source is built
 * on the first source() call, which also starts the clock for the speed figure.
 */
package download.http.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/** Reports the download progress of each response body to the listener while it is read. */
public final class ProgressInterceptor implements Interceptor {
    private final DownloadListener listener;

    public ProgressInterceptor(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // Responses without a body pass through unchanged.
        if (body == null) return response;
        return response.newBuilder().body(new ProgressBody(body, listener)).build();
    }

    private static final class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadListener listener;
        private BufferedSource source;

        ProgressBody(ResponseBody body, DownloadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Cached, so repeated source() calls share one counter instead of starting again at
            // zero.
            if (source == null) source = Okio.buffer(counting(body.source()));
            return source;
        }

        private Source counting(Source delegate) {
            final long start = System.currentTimeMillis();
            return new ForwardingSource(delegate) {
                long read;
                int lastPercent = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // The end-of-stream read returns -1, which must not be added to the count.
                    if (n > 0) read += n;
                    long total = contentLength();
                    // An unknown length (-1) keeps percent at 0, so only the first read reports;
                    // 2,000,000 of 4,000,000 bytes gives 50.
                    int percent = total > 0 ? (int) (read * 100 / total) : 0;
                    // Reports only when the percent changes, so a known length yields at most
                    // about 101 calls.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // A floor of 1 ms avoids division by zero; 2,000,000 bytes after 500 ms
                        // gives 4,000,000 bytes per second.
                        long millis = Math.max(1, System.currentTimeMillis() - start);
                        listener.onProgress(percent, read * 1000 / millis, total);
                    }
                    return n;
                }
            };
        }
    }
}
