// Stand-in for EaseIMKit's com.hyphenate.easeui.utils.EaseCompat: opens the camera to record a
// video into a new file. On Android 7+ the file is shared through the app's FileProvider
// (authority <package>.fileprovider, which must cover the external cache and cache dirs).
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

public final class EaseCompat {
    private EaseCompat() {
    }

    /** Starts the video camera for requestCode and returns the file it records into. */
    public static File takeVideo(Fragment fragment, int requestCode) {
        Context context = fragment.requireContext();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
        return file;
    }
}
