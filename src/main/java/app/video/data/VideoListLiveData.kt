/*
 * Loads the device's videos once, at construction, on an IO thread, and publishes them through
 * liveData. The storage permission is checked only at construction, so a permission granted later
 * is seen only by a new instance. query lists the external video store, newest modified first, and
 * turns each row into a VideoEntity.
 */
package app.video.data

import android.Manifest
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hyphenate.easeui.manager.EaseThreadManager

/**
 * 在后台读出本机的视频，新的在前；没有读存储的权限时为空
 */
class VideoListLiveData(private val resolver: ContentResolver, context: Context) {
    private val data = MutableLiveData<List<VideoEntity>>()
    val liveData: LiveData<List<VideoEntity>> get() = data

    init {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        // postValue delivers the list on the main thread, so observers see nothing until the query
        // has finished.
        EaseThreadManager.getInstance().runOnIOThread { data.postValue(if (granted) query() else emptyList()) }
    }

    private fun query(): List<VideoEntity> {
        val videos = ArrayList<VideoEntity>()
        val projection = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE)
        // A null cursor leaves the list empty, and use closes the cursor even if reading a row
        // throws.
        resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))
                // Columns are read by position, so they must stay in projection order: 0 is the
                // id, 1 the path, 2 the duration and 3 the size.
                videos.add(VideoEntity(cursor.getString(1), uri, cursor.getInt(2), cursor.getLong(3)))
            }
        }
        return videos
    }
}
