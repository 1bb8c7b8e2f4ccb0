/*
 * Holds the physical index screen's views, all supplied by the creator. frontPhoto and sidePhoto
 * are PhotoSlotBinding instances, not views, so their views are reached through those bindings.
 * ubHeight, ubWeight and ubWaistline are UserBasicInfoItem widgets, and bmi is a TextView. Every
 * parameter is non-null, so a missing part fails at construction.
 */
package app.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.UserBasicInfoItem
import databinding.PhotoSlotBinding
import androidx.viewbinding.ViewBinding

/**
 * View binding of activity_physical_index: the views its activity looks up, in the order it passes them.
 */
class PhysicalIndexBinding(
    private val rootView: ConstraintLayout,
    @JvmField val bmi: TextView,
    @JvmField val btnSave: Button,
    @JvmField val frontPhoto: PhotoSlotBinding,
    @JvmField val sidePhoto: PhotoSlotBinding,
    @JvmField val topTitleBar: TopTitleBarOrImg,
    @JvmField val tvFrontPhotoRequirement: TextView,
    @JvmField val ubHeight: UserBasicInfoItem,
    @JvmField val ubWaistline: UserBasicInfoItem,
    @JvmField val ubWeight: UserBasicInfoItem
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
