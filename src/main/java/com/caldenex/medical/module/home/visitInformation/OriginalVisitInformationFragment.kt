/*
 * Fragment that shows a patient's original visit records in a two-column grid. initData reads
 * iotUserId from the arguments. initView checks the layout's required views, builds the binding
 * and adapter, and then loads the list. onRetry and getListData send the same list request again.
 * The adapter holds this fragment's dataList instance, so what is in dataList is what the grid
 * renders once mAdapter is notified.
 */
package com.caldenex.medical.module.home.visitInformation

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentOriginalVisitInformationBinding
import com.caldenex.base.base.requestWithRetry
import com.caldenex.medical.R
import com.caldenex.medical.entity.user.OriginInfoFirstEntity
import app.base.ui.BaseFragment
import androidx.viewbinding.ViewBindings

class OriginalVisitInformationFragment : BaseFragment() {

    private lateinit var binding: FragmentOriginalVisitInformationBinding
    lateinit var mAdapter: VisitInfoAdapter
    // 就诊人id
    var iotUserId: String = ""
    // 就诊list
    val dataList = arrayListOf<OriginInfoFirstEntity>()

    override fun onRetry() {
        // Shows the loading view before requesting, which getListData does not do.
        showLoadingView()
        // 重新获取数据
        requestWithRetry(OriginalVisitInformationFragmentListRequest(this))

    }

    fun getListData() {
        requestWithRetry(OriginalVisitInformationFragmentListRequest(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_original_visit_information
    }

    override fun initData() {
        // 获取传递参数
        arguments?.run {
            getString("iotUserId")?.let {
                iotUserId = it
            }
        }
    }

    override fun initView() {
        val root = rootView
        // 依次校验布局中必需的子控件
        var missingId = R.id.content_id
        if (ViewBindings.findChildViewById<ConstraintLayout>(root, missingId) != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, missingId)
            if (recyclerView != null) {
                missingId = R.id.swipeRefresh
                if (ViewBindings.findChildViewById<LinearLayoutCompat>(root, missingId) != null) {
                    binding = FragmentOriginalVisitInformationBinding(root as ConstraintLayout, recyclerView, 6)
                    val gridLayoutManager = GridLayoutManager(context, 2)
                    (binding.recyclerView as RecyclerView).layoutManager = gridLayoutManager
                    mAdapter = VisitInfoAdapter().apply {
                        context = requireContext()
                        dataList = this@OriginalVisitInformationFragment.dataList
                    }
                    (binding.recyclerView as RecyclerView).adapter = mAdapter
                    mAdapter.itemClickListener = OriginalVisitInformationFragmentItemClick(this@OriginalVisitInformationFragment)

                    // Data
                    requestWithRetry(OriginalVisitInformationFragmentListRequest(this))
                    return
                }
            }
        }
        // Reached only when a lookup returned null; for example, with no recyclerView the message
        // carries R.id.recyclerView's resource name.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
}
