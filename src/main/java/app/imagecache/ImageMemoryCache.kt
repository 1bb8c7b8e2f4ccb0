/*
 * Limits thumbnails by their total size in KB; a bitmap under 1 KB still counts as 1.
 */
package app.imagecache

import android.graphics.Bitmap
import android.util.LruCache

/**
 * 缩略图的内存缓存，大小按 KB 计
 */
class ImageMemoryCache(val store: ImageCache, maxSizeKb: Int) : LruCache<String, Bitmap>(maxSizeKb) {
    override fun sizeOf(key: String, value: Bitmap): Int = maxOf(1, value.byteCount / 1024)
}
