/*
 * Besides its views, carries slot, a plain Int fixed at construction and read like the view
 * fields.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of a photo slot (front 0, side 1): the views its activity looks up, in the order it passes them.
 */
class PhotoSlotBinding(
    private val rootView: LinearLayout,
    @JvmField val flUpload: FrameLayout,
    @JvmField val ivHint: ImageView,
    @JvmField val ivPreview: ImageView,
    @JvmField val ivReference: ImageView,
    @JvmField val slot: Int
) : ViewBinding {
    /**
     * Root typed as LinearLayout, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView
}
