/*
 * Immutable description of one download: the private constructor copies the Builder's values at
 * build time and turns its path string into a File.
 */
package download.http.core;

import java.io.File;

/** One file to fetch: baseUrl + path, saved to file; forceDownload fetches it even if present. */
public final class DownloadRequest {
    public final String baseUrl;
    public final String path;
    public final File file;
    public final boolean forceDownload;

    private DownloadRequest(Builder builder) {
        baseUrl = builder.baseUrl;
        path = builder.path;
        // A null file string throws NullPointerException here, at build time.
        file = new File(builder.file);
        forceDownload = builder.forceDownload;
    }

    public static final class Builder {
        final String baseUrl;
        final String path;
        final String file;
        /**
         * The only optional setting; set it before build, because the request copies it then.
         */
        public boolean forceDownload;

        public Builder(String baseUrl, String path, String file) {
            this.baseUrl = baseUrl;
            this.path = path;
            this.file = file;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
