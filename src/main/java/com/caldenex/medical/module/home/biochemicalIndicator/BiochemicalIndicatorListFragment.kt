/*
 * A fragment that shows a list of indicator types for one user. initData reads iotUserId and
 * patientId from the arguments. initView builds the view binding by hand from the root layout and
 * attaches a BiochemicalIndicatorAdapter over mDataList, wrapped in a LuRecyclerViewAdapter. Each
 * onResume sends an IndicatorListRequest through requestWithRetry, and onRetry runs loadData
 * before sending the same request.
 */
package com.caldenex.medical.module.home.biochemicalIndicator

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ui.BaseFragment
import util.ViewFinder
import app.helper.initRecyclerView
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import app.databinding.FragmentBiochemicalIndicatorsNewBinding
import com.caldenex.base.base.requestWithRetry
import com.caldenex.medical.R
import com.caldenex.medical.entity.user.IndicatorType
import com.caldenex.medical.module.home.biochemicalIndicator.adapter.BiochemicalIndicatorAdapter
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

class BiochemicalIndicatorListFragment : BaseFragment() {

    /**
     * The adapter is created over this same list instance, so the rows follow whatever is put into
     * it.
     */
    val mDataList = arrayListOf<IndicatorType>()
    private lateinit var mAdapter: BiochemicalIndicatorAdapter
    lateinit var mLRecyclerViewAdapter: LuRecyclerViewAdapter
    var iotUserId = ""
    var patientId = ""
    private lateinit var binding: FragmentBiochemicalIndicatorsNewBinding


    override fun clearCache() {
    }

    override fun onRetry() {
        loadData()
        requestWithRetry(IndicatorListRequest(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_biochemical_indicators_new
    }

    override fun initData() {
        // If the arguments or a key are missing, the empty-string defaults stay in place.
        arguments?.getString("iotUserId")?.let {
            iotUserId = it
        }
        arguments?.getString("patientId")?.let {
            patientId = it
        }
        loadData()
    }

    override fun initView() {
        val root = rootView
        // viewId is reused so that the exception below names whichever required view was not
        // found.
        var viewId = R.id.clientList
        val listView = ViewFinder.findChildViewById(viewId, root) as LuRecyclerView?
        if (listView != null) {
            val layout = root as ConstraintLayout
            viewId = R.id.line
            // Both clientList and line must exist before the binding is built; otherwise control
            // falls through to the throw.
            if (ViewFinder.findChildViewById(viewId, root) != null) {
                binding = FragmentBiochemicalIndicatorsNewBinding(layout, listView)
                // With no attached activity, adapter setup is skipped and the lateinit adapters
                // stay unset.
                activity?.let {
                    mAdapter = BiochemicalIndicatorAdapter(it, mDataList, 2)
                    mLRecyclerViewAdapter = LuRecyclerViewAdapter(mAdapter)
                    (binding.clientList as LuRecyclerView).initRecyclerView(it, mLRecyclerViewAdapter)
                    mAdapter.listener = IndicatorItemClick(this)
                }
                (binding.clientList as LuRecyclerView).setLoadMoreEnabled(true)
                return
            }
        }
        // the layout lacks one of the views the binding needs
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(viewId))
    }



    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first, so the list is requested again whenever
        // the fragment returns to the foreground.
        requestWithRetry(IndicatorListRequest(this@BiochemicalIndicatorListFragment))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }



}
