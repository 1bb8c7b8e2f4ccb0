/*
 * Holds the list, upload row, refresh layout, title bar and tip text passed to its constructor;
 * @JvmField makes each a public Java field.
 */
package databinding

import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.github.jdsjlzx.recyclerview.LuRecyclerView

/**
 * View binding of activity_original_visit_infor_details: the views its activity looks up, in the order it passes them.
 */
class ActivityOriginalVisitInforDetailsBinding(
    private val rootView: ConstraintLayout,
    @JvmField val clientList: LuRecyclerView,
    @JvmField val llUploadImage: LinearLayoutCompat,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val topTitleBar: TopTitleBarOrImg,
    @JvmField val tvUploadImageTip: TextView
) : ViewBinding {
    /**
     * Returns the root as ConstraintLayout, narrowing ViewBinding's View return.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
