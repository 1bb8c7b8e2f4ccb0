/*
 * A fragment with no UI whose pushStore survives rotation, because retainInstance keeps the same
 * instance.
 */
package app.imagecache

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * 无界面的 Fragment，屏幕旋转后保留缩略图缓存
 */
class ImageCacheFragment : Fragment() {
    var pushStore: ImageCache? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }
}
