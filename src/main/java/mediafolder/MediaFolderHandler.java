/*
 * Runs on a Handler and takes the results of the picture selector's folder scan. Message 0 carries
 * the folder list: that list replaces the activity's folders, and the first folder's items replace
 * the shown items when there are at least as many of them. Message -1 shows an error hint. The
 * class also builds the MediaStore duration condition, and it finds or creates a folder entry by
 * name or by parent directory. Messages are ignored until selectorView is set, and its target must
 * be a PictureSelectorActivity.
 */
package mediafolder;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMediaFolder;

import app.view.ViewCallbackHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MediaFolderHandler implements Handler.Callback {
    public final static Uri EXTERNAL_FILES_URI = MediaStore.Files.getContentUri("external");
    public final static String[] MEDIA_TYPES   = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
    public final static String[] PROJECTION    = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DISPLAY_NAME};
    public  Handler                       handler;
    public  Context                       context;
    public  PictureSelectionConfig        config;
    public  ViewCallbackHolder            selectorView;
    public  boolean                       isLoading;

    /**
     * 构建图片查询条件
     */
    public final String buildSelection(long duration) {
        // When config.v is zero, the duration has no upper limit and the bound is Long.MAX_VALUE.
        long maxDuration = config.v == 0 ? Long.MAX_VALUE : config.v;
        // Example: if both duration and config.w are 0, this gives "0 < duration and duration <=
        // …", so zero-length items are left out; a lower bound of 3000 gives "3000 <= duration …",
        // which includes 3000 itself.
        return String.format(Locale.CHINA, "%d <%s duration and duration <= %d",
                Math.max(duration, config.w),
                Math.max(duration, config.w) == 0 ? "" : "=",
                maxDuration);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (selectorView == null) {
            return false;
        }
        // The cast throws ClassCastException if target is any other type.
        PictureSelectorActivity activity = (PictureSelectorActivity) selectorView.target;

        switch (msg.what) {
            case 0:
                // 文件夹数据处理
                List<LocalMediaFolder> folders = (List<LocalMediaFolder>) msg.obj;
                if (folders.size() > 0) {
                    activity.G = folders;
                    LocalMediaFolder folder = folders.get(0);
                    // Field e is set on the first folder only, before its items are compared with
                    // the ones already shown.
                    folder.e = true;
                    List localImg = folder.a();
                    int size = activity.F.size();
                    int imageSize = localImg.size();
                    // The shown list is replaced only by one that is not smaller, so it never
                    // shrinks on this path.
                    if (imageSize >= size) {
                        activity.F = localImg;
                        activity.H.a(folders);
                    }
                }
                if (activity.E != null) {
                    List images = activity.F;
                    if (images != null) {
                        activity.E.data = images;
                        activity.E.notifyDataSetChanged();
                        // The empty-state text and icon are set only when the list is empty, but
                        // the visibility is updated every time.
                        boolean isEmpty = activity.F.size() <= 0;
                        if (isEmpty) {
                            activity.t.setText(activity.getString(R.string.picture_empty));
                            activity.t.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.picture_icon_no_data, 0, 0);
                        }
                        activity.t.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
                    }
                }
                // Message 1 is sent after every folder result, even when E or the item list is
                // null.
                activity.R_2.sendEmptyMessage(1);
                break;
            case -1:
                // 没有数据是异常处理
                activity.R_2.sendEmptyMessage(1);
                activity.t.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.picture_icon_data_error, 0, 0);
                activity.t.setText(activity.getString(R.string.picture_data_exception));
                // The error hint is shown only when no items are listed at the moment.
                activity.t.setVisibility(activity.F.size() <= 0 ? View.VISIBLE : View.INVISIBLE);
                break;
        }
        // Returning false means the Handler's own handleMessage runs for the message too.
        return false;
    }

    public final LocalMediaFolder getOrCreateFolder(String absolutePath, String folderName, ArrayList<LocalMediaFolder> folders) {
        // If z0 is false, folders are matched on the folderName given; otherwise they are matched
        // on the name of absolutePath's parent directory.
        if (!config.z0) {
            for (LocalMediaFolder f : folders) {
                String name = f.a;
                // Folders with empty names are skipped, so an empty folderName always creates a
                // new entry.
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                if (name.equals(folderName)) {
                    return f;
                }
            }
            // New folders are appended to the caller's list, and b records the path of the first
            // file that caused the folder to be created.
            LocalMediaFolder newFolder = new LocalMediaFolder();
            newFolder.a = folderName;
            newFolder.b = absolutePath;
            folders.add(newFolder);
            return newFolder;
        }

        File f = new File(absolutePath);
        File parentFile = f.getParentFile();
        for (LocalMediaFolder folder : folders) {
            if (TextUtils.isEmpty(folder.a)) {
                continue;
            }
            // Example: "/sdcard/DCIM/Camera/a.jpg" matches a folder named "Camera".
            if (folder.a.equals(parentFile.getName())) {
                return folder;
            }
        }
        LocalMediaFolder newFolder = new LocalMediaFolder();
        newFolder.a = parentFile.getName();
        newFolder.b = absolutePath;
        folders.add(newFolder);
        return newFolder;
    }
}
