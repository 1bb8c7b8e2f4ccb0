// Stand-in for EaseIMKit's com.hyphenate.easeui.utils.EaseFileUtils: the file path behind a uri.
package com.hyphenate.easeui.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class EaseFileUtils {
    private EaseFileUtils() {
    }

    /**
     * A file uri's path, or the file path a content provider gives in its _data column; "" when
     * the uri names no file the app can reach by path.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return "";
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = column >= 0 ? cursor.getString(column) : null;
                return path != null ? path : "";
            }
        } catch (RuntimeException e) {
            // A provider without a _data column (or one that refuses the query) gives no path.
        }
        return "";
    }
}
