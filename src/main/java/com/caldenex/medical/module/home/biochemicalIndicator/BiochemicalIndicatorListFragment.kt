package com.caldenex.medical.module.home.biochemicalIndicator

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ui.BaseFragment
import app.binding.ViewLookup
import app.helper.initRecyclerView
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.xiaomi.push.e0_2
import com.caldenex.base.base.requestWithRetry
import com.caldenex.medical.R
import com.caldenex.medical.entity.user.IndicatorItem
import com.caldenex.medical.module.home.biochemicalIndicator.adapter.BiochemicalIndicatorAdapter
import w1.i_2

/**
 * Reads "iotUserId" and "patientId" from arguments and shows a list with load-more enabled; the
 * list is requested again on every resume and retry.
 */
class BiochemicalIndicatorListFragment : BaseFragment() {

    private var data = arrayListOf<Any>()
    private lateinit var mAdapter: BiochemicalIndicatorAdapter
    private lateinit var wrapperAdapter: i_2
    /**
     * Both ids stay empty when the matching argument is missing.
     */
    private var iotUserId = ""
    private var patientId = ""
    private lateinit var binding: e0_2


    override fun clearCache() {
    }

    override fun onRetry() {
        loadData()
        requestWithRetry(GetListData(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_biochemical_indicators_new
    }

    override fun initData() {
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
        // viewId is reassigned before each lookup so the exception names whichever view was
        // missing, clientList or line.
        var viewId = R.id.clientList
        val listView = ViewLookup.findChildViewById(viewId, root) as LuRecyclerView?
        if (listView != null) {
            val layout = root as ConstraintLayout
            viewId = R.id.line
            // The line view is only checked for presence; it is not passed to the binding.
            if (ViewLookup.findChildViewById(viewId, root) != null) {
                binding = e0_2(layout, listView)
                // Adapters are created only while attached to an activity, but load-more is
                // enabled either way.
                activity?.let {
                    mAdapter = BiochemicalIndicatorAdapter(it, data, 2)
                    wrapperAdapter = i_2(mAdapter)
                    (binding.b as LuRecyclerView).initRecyclerView(it, wrapperAdapter)
                    mAdapter.setListener(object : BiochemicalIndicatorAdapter.ItemClickListener {
                        override fun onItemClickListener(
                            view: View?,
                            position: Int,
                            item: IndicatorItem?
                        ) {

                        }

                    })
                }
                (binding.b as LuRecyclerView).setLoadMoreEnabled(true)
                // Returning here skips the missing-view exception below.
                return
            }
        }
        // the layout lacks one of the views the binding needs
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(viewId))
    }



    /**
     * Requesting on every resume refreshes the list whenever the screen comes back into view.
     */
    override fun onResume() {
        super.onResume()
        requestWithRetry(GetListData(this@BiochemicalIndicatorListFragment))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }



}
