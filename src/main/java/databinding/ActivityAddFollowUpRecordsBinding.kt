/*
 * Holds views handed in by its caller in constructor order; @JvmField makes each a public Java
 * field with no getter, and the three selector buttons are plain Views, so any view type fits
 * there. Nothing checks that the views lie inside rootView.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.caldenex.medical.widget.ImageLoadRecycleView
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.WordLimitEditText

/**
 * View binding of activity_add_follow_up_records: the views its activity looks up, in the order it passes them.
 */
class ActivityAddFollowUpRecordsBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnCommit: Button,
    @JvmField val btnSelectorTime: View,
    @JvmField val btnSelectorType: View,
    @JvmField val btnSelectorVisitManner: View,
    @JvmField val edFollowUpContent: WordLimitEditText,
    @JvmField val fileRecycleView: LuRecyclerView,
    @JvmField val imgRecycleView: ImageLoadRecycleView,
    @JvmField val spinnerFollowVisitManner: Spinner,
    @JvmField val spinnerTime: Spinner,
    @JvmField val topTitleBar: TopTitleBarOrImg,
    @JvmField val tvFileSelect: TextView,
    @JvmField val tvFollowUpTime: TextView,
    @JvmField val tvFollowUpType: TextView,
    @JvmField val tvFollowUpVisitManner: TextView
) : ViewBinding {
    /**
     * Narrows ViewBinding's getRoot to ConstraintLayout, so callers get the root without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
