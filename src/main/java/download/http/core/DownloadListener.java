/*
 * Callbacks for a download: progress while the body is read, then success with the saved file or a
 * failure message.
 */
package download.http.core;

import java.io.File;

public interface DownloadListener {
    /** percent 0..100, speed in bytes per second, totalSize in bytes. */
    void onProgress(int percent, long speed, long totalSize);

    void onSuccess(File file);

    void onFail(String message);
}
