/*
 * Clears the loader's whole memory cache on the IO thread for messages 0 and 3; any other message
 * does nothing.
 */
package app.imagecache

import com.hyphenate.easeui.manager.EaseThreadManager

/**
 * 在后台处理缓存：0 清空，1 初始化，3 关闭。缓存只在内存里，初始化无事可做
 */
class ImageCacheTask(val kind: Int, private val loader: ImageLoader) {
    fun execute(message: Int) {
        EaseThreadManager.getInstance().runOnIOThread {
            when (message) {
                0, 3 -> loader.imageCache?.values?.evictAll()
            }
        }
    }
}
