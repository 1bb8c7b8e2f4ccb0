/*
 * Runs one download synchronously on whichever thread calls run: it skips files already present,
 * performs the Retrofit call, streams the body to disk and reports the outcome to the listener.
 */
package download.http.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** Fetches the request's file (progress comes from the client's ProgressInterceptor). */
public final class DownloadTask implements Runnable {
    private final DownloadClient client;
    private final DownloadService service;
    private final DownloadRequest request;
    private final DownloadListener listener;

    public DownloadTask(DownloadClient client, DownloadService service, DownloadRequest request, DownloadListener listener) {
        this.client = client;
        this.service = service;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        File file = request.file;
        // A non-empty existing file counts as done unless forceDownload is set; a zero-byte file
        // is fetched again.
        if (!request.forceDownload && file.exists() && file.length() > 0) {
            listener.onSuccess(file);
            return;
        }
        try {
            // execute blocks this thread; I/O errors throw and land in the catch below.
            Response<ResponseBody> response = service.download(request.path).execute();
            ResponseBody body = response.body();
            // A non-2xx status or a missing body reports, for example, "HTTP 404" and leaves any
            // existing file in place.
            if (!response.isSuccessful() || body == null) {
                listener.onFail("HTTP " + response.code());
                return;
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // This call is inside the try, so an exception from the listener also deletes the file
            // and reports onFail.
            listener.onSuccess(file);
        } catch (Exception e) {
            // Removes a partial file; onFail receives null when the exception has no message.
            file.delete();
            listener.onFail(e.getMessage());
        }
    }
}
