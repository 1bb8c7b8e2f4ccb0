/*
 * Holds the life photos screen's views, all passed in by the creator. Front and side each have an
 * upload frame plus hint, preview and reference images. The title bar and a requirement text
 * complete the set. Every parameter is non-null, so a missing view fails at construction.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldenex.medical.widget.TopTitleBarOrImg
import androidx.viewbinding.ViewBinding

/**
 * View binding of activity_life_photos: the views its activity looks up, in the order it passes them.
 */
class LifePhotosBinding(
    private val rootView: ConstraintLayout,
    @JvmField val flFrontUpload: FrameLayout,
    @JvmField val flSideUpload: FrameLayout,
    @JvmField val ivFrontHint: ImageView,
    @JvmField val ivFrontPreview: ImageView,
    @JvmField val ivFrontReference: ImageView,
    @JvmField val ivSideHint: ImageView,
    @JvmField val ivSidePreview: ImageView,
    @JvmField val ivSideReference: ImageView,
    @JvmField val topTitleBar: TopTitleBarOrImg,
    @JvmField val tvFrontRequirement: TextView
) : ViewBinding {
    /**
     * Returns the ConstraintLayout given at construction.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
