/*
 * Wraps the follow-up records screen without inflating anything. The creator supplies the
 * ConstraintLayout root, the LuRecyclerView list, the SwipeRefreshLayout and the title bar, all
 * non-null. getRoot returns that root unchanged.
 */
package app.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.caldenex.medical.widget.TopTitleBarOrImg

/**
 * View binding of activity_follow_up_records: the views its activity looks up, in the order it passes them.
 */
class FollowUpRecordsBinding(
    private val rootView: ConstraintLayout,
    @JvmField val mLRecyclerView: LuRecyclerView,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val topTitleBar: TopTitleBarOrImg
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
