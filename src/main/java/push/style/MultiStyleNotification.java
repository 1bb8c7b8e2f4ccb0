/*
 * Adds expandable styles to push notifications and, for the act style, downloads and unpacks a
 * media archive whose folder path is attached to the notification extras. The styleType fixed at
 * construction drives both hooks. e picks a big-picture or big-text style on the
 * Notification.Builder. f, for styleType 2 only, waits on a download, extracts it, deletes the
 * downloaded file, updates extras on the built Notification, then queues a task for the download
 * directory. Every other styleType in f goes to the inherited f.
 */
package push.style;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.appcompat.app.j0_2;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.b.a.d_2;
import com.meizu.cloud.pushsdk.b.g.k_2;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.handler.MessageV4;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.notification.c_2;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import download.DownloadRequest;
import network.AppActivityManager;
import network.AppGlobals;
import app.tasks.DispatchRunnable;
import app.tasks.ViewUtils;

public final class MultiStyleNotification extends c_2 {

    /**
     * Fixed per instance: 0 selects big picture in e, 2 selects the act download in f, and any
     * other value gets big text in e.
     */
    public final int styleType;

    public MultiStyleNotification(Context context, PushNotificationBuilder builder, int styleType) {
        super(context, builder, 1);
        this.styleType = styleType;
    }

    @Override
    public final void e(Notification.Builder builder, MessageV3 message) {
        // Values 1, 2 and anything else reach the same big-text branch; only 0 differs.
        switch (this.styleType) {
            case 0: {
                // Image style notification
                if (MinSdkChecker.isSupportNotificationBuild()) {
                    Notification.BigPictureStyle pictureStyle = new Notification.BigPictureStyle();
                    // The picture style is set only when a style object exists, h() returns false,
                    // the image URL is non-empty and d yields a non-null bitmap; any failed check
                    // leaves the builder without a style from this method.
                    if (message.getmNotificationStyle() != null && !this.h() &&
                            !TextUtils.isEmpty(message.getmNotificationStyle().getExpandableImageUrl())) {
                        Bitmap bitmap = d(message.getmNotificationStyle().getExpandableImageUrl());
                        if (bitmap != null) {
                            pictureStyle.setBigContentTitle(message.getTitle());
                            pictureStyle.bigPicture(bitmap);
                            builder.setStyle(pictureStyle);
                        }
                    }
                }
                break;
            }
            case 1: {
                // Text style notification
                if (MinSdkChecker.isSupportNotificationBuild() && message.getmNotificationStyle() != null) {
                    Notification.BigTextStyle textStyle = new Notification.BigTextStyle();
                    textStyle.setBigContentTitle(message.getTitle());
                    textStyle.bigText(message.getmNotificationStyle().getExpandableText());

                    builder.setStyle(textStyle);
                }
                break;
            }
            // Same as case 1, so styleType 2 also gets big text here while f adds the act content.
            default: {
                if (MinSdkChecker.isSupportNotificationBuild() && message.getmNotificationStyle() != null) {
                    Notification.BigTextStyle textStyle = new Notification.BigTextStyle();
                    textStyle.setBigContentTitle(message.getTitle());
                    textStyle.bigText(message.getmNotificationStyle().getExpandableText());

                    builder.setStyle(textStyle);
                }
            }
        }
    }

    @Override
    public void f(Notification notification, MessageV3 message) {
        switch (styleType) {
            case 2: {
                // Act notification
                MessageV4 messageV4 = MessageV4.parse(message);

                // With no act video setting, control drops to the log below and f ends without
                // changing the notification or queueing the task.
                if (messageV4.getActVideoSetting() != null) {
                    if (messageV4.getActVideoSetting().isWifiDisplay()) {
                        ConnectivityManager connectivityManager =
                                (ConnectivityManager)this.a.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        // Wifi-only settings abort when there is no active network, it is not
                        // connected, or its type is not TYPE_WIFI; this return also skips the task
                        // queued at the end.
                        if (networkInfo == null || !networkInfo.isConnected() || networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                            DebugLogger.e("AbstractPushNotification", "only wifi can download act");
                            return;
                        }

                    }

                    String targetDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/Android/data/pushSdkAct/" + message.getUploadDataPackageName();
                    // The millisecond timestamp names the download and, prefixed by ACT-, its
                    // extraction folder, so messages for one package get distinct names unless
                    // they arrive in the same millisecond.
                    String timestamp = String.valueOf(System.currentTimeMillis());

                    String actUrl = messageV4.getActVideoSetting().getActUrl();
                    // An empty act URL skips download and extraction but still reaches the queued
                    // task below.
                    if (!TextUtils.isEmpty(actUrl)) {
                        d_2 priority = d_2.MEDIUM;

                        HashMap headers = new HashMap();
                        HashMap httpbody = new HashMap();
                        HashMap putbody = new HashMap();

                        DownloadRequest initialRequest = new DownloadRequest();
                        // Every map is initialised so none is null; headers, httpBody and putBody
                        // are then replaced by the separate empty maps made above.
                        initialRequest.headers = new HashMap();
                        initialRequest.queryParameters = new HashMap();
                        initialRequest.pathParameters = new HashMap();
                        initialRequest.urlEncodedParameters = new HashMap();
                        initialRequest.httpBody = new HashMap();
                        initialRequest.putBody = new HashMap();
                        initialRequest.multipartParameters = new HashMap();
                        initialRequest.requestType = 1;
                        initialRequest.flags = 0;
                        initialRequest.priority = priority;
                        initialRequest.url = actUrl;
                        initialRequest.dirPath = targetDirectory;
                        initialRequest.fileName = timestamp;
                        initialRequest.headers = headers;
                        initialRequest.httpBody = httpbody;
                        initialRequest.putBody = putbody;

                        AppActivityManager appActivityManager = AppActivityManager.create(initialRequest);
                        // This result gates everything that follows; false falls through to the
                        // queued task with nothing attached to the notification.
                        boolean downloaded = appActivityManager.executeDownload();
                        if (downloaded) {
                            DebugLogger.i("AbstractPushNotification", "down load " + actUrl + " success");
                            // For package p and timestamp T, targetFile is the external storage
                            // path /Android/data/pushSdkAct/p/ACT-T, the folder that is unpacked
                            // into and later written to the extras.
                            String targetFile = (new StringBuilder())
                                    .append(targetDirectory).append(File.separator)
                                    .append("ACT-").append(timestamp).toString();

                            // The download's fileName was the timestamp alone, and sourceFile is
                            // built from the same directory, separator and timestamp.
                            String sourceFile = j0_2.m(targetDirectory, File.separator, timestamp);
                            boolean sourceZip;
                            // Extract the downloaded archive into the target directory
                            File in = new File(sourceFile);
                            File outDirectory = new File(targetFile);
                            String tempOutFolder = outDirectory.getAbsolutePath();
                            String outName = null;
                            DebugLogger.i("ZipExtractTask", "Extract mInput file = " + in.toString());
                            DebugLogger.i("ZipExtractTask", "Extract mOutput file = " + outDirectory.toString());
                            long startTime = SystemClock.currentThreadTimeMillis();
                            boolean moved = false;
                            ZipFile zipfile = null;
                            // Sum of the counts AppGlobals.copy returns; it later decides whether
                            // the notification gets the path.
                            long totalExtractLength = 0L;

                            try {
                                zipfile = new ZipFile(in);
                                Enumeration e = zipfile.entries();
                                while (e.hasMoreElements()) {
                                    ZipEntry entry = (ZipEntry) e.nextElement();
                                    // Directory entries are not written; their folders come from
                                    // mkdirs on each file's parent.
                                    if (!entry.isDirectory()) {
                                        String tempName = entry.getName();
                                        File entryFile = new File(outDirectory, tempName);
                                        // Each entry is resolved canonically and skipped unless it
                                        // lies under the destination plus a separator, so a name
                                        // like ../x that resolves above outDirectory is never
                                        // written.
                                        if (!entryFile.getCanonicalPath().startsWith(
                                                outDirectory.getCanonicalPath() + File.separator)) {
                                            DebugLogger.e("ZipExtractTask", "Skip entry outside destination=" + tempName);
                                            continue;
                                        }
                                        // outName is the first path segment of the first file
                                        // entry kept; for clip/a.mp4 it is clip, and for a
                                        // top-level a.mp4 it is a.mp4.
                                        if (outName == null) {
                                            if (tempName != null) {
                                                String[] split = tempName.split("/");
                                                outName = split[0];
                                                DebugLogger.i("ZipExtractTask", "Extract temp directory=" + outDirectory + "/" + outName);
                                            }
                                        }

                                        File tempFile = new File(outDirectory, tempName);
                                        // A failed mkdirs is only logged; the FileOutputStream
                                        // below then throws IOException, which ends extraction of
                                        // all remaining entries.
                                        if (!tempFile.getParentFile().exists()) {
                                            String msg;
                                            if (tempFile.getParentFile().mkdirs()) {
                                                msg = "Make Destination directory=" + tempFile.getParentFile().getAbsolutePath();
                                            } else {
                                                msg = "Can't make destination directory=" + tempFile.getParentFile().getAbsolutePath();
                                            }

                                            DebugLogger.i("ZipExtractTask", msg);
                                        }

                                        FileOutputStream out = new FileOutputStream(tempFile);
                                        InputStream entryStream = zipfile.getInputStream(entry);
                                        int extractLength = AppGlobals.copy(entryStream, out);
                                        // Each length is widened to long before adding, so the
                                        // total does not wrap across many entries.
                                        totalExtractLength += (long) extractLength;
                                        out.close();
                                    }
                                }

                                // When the archive holds a top folder, fileFolder is
                                // outDirectory/outName, which differs from outDirectory, so k_2.k
                                // is called with both paths and moved is set for the later k_2.r
                                // call.
                                String fileFolder = outDirectory + "/" + outName;
                                if (!tempOutFolder.equals(fileFolder)) {
                                    k_2.k(fileFolder, tempOutFolder);
                                    moved = true;
                                }
                            } catch (ZipException zipException) {
                                DebugLogger.e("ZipExtractTask", "ZipException :" + zipException.toString());
                            } catch (IOException ioException) {
                                DebugLogger.e("ZipExtractTask", "Extracted IOException:" + ioException.toString());
                            } finally {
                                if (zipfile != null) {
                                    try {
                                        zipfile.close();
                                    } catch (IOException closeException) {
                                        DebugLogger.e("ZipExtractTask", "Extracted IOException:" + closeException.toString());
                                    }
                                }


                            }

                            // Timing uses the thread's running time, not wall-clock time.
                            long endTime = SystemClock.currentThreadTimeMillis();
                            DebugLogger.i("ZipExtractTask", "Extract file " + in + ", UseTime =" + String.valueOf(endTime - startTime));
                            // k_2.r runs only when k_2.k ran, on the same outName folder.
                            if (moved) {
                                String zipSubFolder = outDirectory + "/" + outName;
                                k_2.r(zipSubFolder);
                            }

                            // The downloaded file is deleted whether or not extraction wrote
                            // anything; a failed delete is only logged.
                            if (in.exists()) {
                                String logTag = "ZipExtractTask";
                                String logMessage;
                                if (in.delete()) {
                                    logMessage = (new StringBuilder()).append("Delete file:").append(in.toString()).append(" after extracted.").toString();
                                } else {
                                    logMessage = (new StringBuilder()).append("Can't delete file:").append(in.toString()).append(" after extracted.").toString();
                                }

                                DebugLogger.i(logTag, logMessage);
                            }

                            // At least one copied byte marks the archive as usable; an archive
                            // whose entries were all skipped or empty, or that failed before any
                            // copy, stays false.
                            if (totalExtractLength > 0L) {
                                sourceZip = true;
                            } else {
                                sourceZip = false;
                            }

                            DebugLogger.i("AbstractPushNotification", "zip file " + sourceZip);
                            if (sourceZip) {
                                Bundle bundle = new Bundle();
                                bundle.putString("path", targetFile);
                                Bundle bigBundle = new Bundle();
                                bigBundle.putBundle("big", bundle);
                                // The path is nested as flyme.active, then big, then path, only on
                                // devices passing isSupportVideoNotification; elsewhere the files
                                // are extracted but not referenced.
                                if (MinSdkChecker.isSupportVideoNotification()) {
                                    notification.extras.putBundle("flyme.active", bigBundle);
                                }
                            }
                        }
                    }


                    // Queued on every path that passed the wifi check and had an act setting,
                    // regardless of URL or download outcome.
                    DispatchRunnable deleteTask = new DispatchRunnable(14, targetDirectory);
                    ViewUtils.getExecutor().execute(deleteTask);
                    // Returns so control does not reach the log below, which is reached only for a
                    // missing act setting.
                    return;
                }
                DebugLogger.e("AbstractPushNotification", "only wifi can download act");
                break;
            }

            default: {
                // Every styleType except 2 leaves f to the inherited implementation.
                super.f(notification, message);
                break;
            }
        }
    }


}
