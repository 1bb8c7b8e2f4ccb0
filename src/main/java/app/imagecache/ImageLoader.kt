/*
 * Puts a video's thumbnail into an ImageView. A cached bitmap is shown at once; otherwise the
 * empty photo is shown while an IO-thread task extracts a mini thumbnail, caches it and sets it on
 * the main thread.
 */
package app.imagecache

import android.app.Activity
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.widget.ImageView
import app.video.data.VideoEntity
import com.hyphenate.easeui.manager.EaseThreadManager

/**
 * 在后台取视频缩略图放进 ImageView，取到的放进内存缓存；暂停时只用缓存里的
 */
class ImageLoader(activity: Activity) {
    val context: Resources = activity.resources
    var emptyPhoto: Bitmap? = null
    var imageCache: ImageCache? = null
    private var pauseWork = false

    fun setPauseWork(pause: Boolean) {
        pauseWork = pause
    }

    fun loadImage(video: VideoEntity, imageView: ImageView) {
        // The content URI is the key, or else the file path; with neither, the view is left
        // untouched.
        val key = video.uri?.toString() ?: video.filePath ?: return
        val cache = imageCache?.values
        // The view is tagged before any work, so the callback below can tell whether the view has
        // since been bound to another video.
        imageView.tag = key
        val cached = cache?.get(key)
        if (cached != null) {
            imageView.setImageBitmap(cached)
            return
        }
        imageView.setImageBitmap(emptyPhoto)
        if (pauseWork || video.filePath == null) return
        EaseThreadManager.getInstance().runOnIOThread {
            @Suppress("DEPRECATION")
            val bitmap = ThumbnailUtils.createVideoThumbnail(video.filePath, MediaStore.Images.Thumbnails.MINI_KIND) ?: return@runOnIOThread
            cache?.put(key, bitmap)
            EaseThreadManager.getInstance().runOnMainThread {
                // A recycled view now tagged with another key keeps its newer image; this bitmap
                // still stays in the cache.
                if (imageView.tag == key) imageView.setImageBitmap(bitmap)
            }
        }
    }
}
