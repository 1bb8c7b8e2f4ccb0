/*
 * View binding for the follow-up record detail page, holding nine views and the root; it has no
 * inflate, so the caller finds the views and passes them in constructor order.
 */
package app.databinding

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.caldenex.medical.widget.ImageLoadRecycleView
import com.caldenex.medical.widget.TopTitleBarOrImg

/**
 * View binding of activity_follow_up_records_details: the views its activity looks up, in the order it passes them.
 */
class ActivityFollowUpRecordsDetailsBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnEdit: Button,
    @JvmField val fileRecycleView: LuRecyclerView,
    @JvmField val followUpRecordsManner: TextView,
    @JvmField val imgRecycleView: ImageLoadRecycleView,
    @JvmField val topTitleBar: TopTitleBarOrImg,
    @JvmField val tvFollowUpRecordsContent: TextView,
    @JvmField val tvFollowUpRecordsPerson: TextView,
    @JvmField val tvFollowUpRecordsTime: TextView,
    @JvmField val tvFollowUpRecordsType: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
