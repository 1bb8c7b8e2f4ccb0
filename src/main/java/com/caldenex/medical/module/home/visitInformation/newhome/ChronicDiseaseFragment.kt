package com.caldenex.medical.module.home.visitInformation.newhome

import app.base.ui.BaseFragment
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.caldenex.medical.R
import com.caldenex.medical.module.home.ClientListAdapter
import helper.initRecyclerView
import w1.i_2

class ChronicDiseaseFragment : BaseFragment() {

    /**
     * The adapter holds this same list, so items added here show after the adapter is notified.
     */
    private val dataList = ArrayList<Any>()

    private lateinit var mAdapter: ClientListAdapter
    private lateinit var mLRecyclerViewAdapter: i_2

    /**
     * R.layout.fragment_chronic_disease
     */
    override fun getLayoutId() = R.layout.fragment_chronic_disease

    override fun initView() {
        mAdapter = ClientListAdapter(dataList)
        // Wraps mAdapter; the list view gets this wrapper, not mAdapter.
        mLRecyclerViewAdapter = i_2(mAdapter)
        requireView().findViewById<LuRecyclerView>(R.id.clientList).initRecyclerView(
            requireActivity(),
            mLRecyclerViewAdapter
        )
        // Load-more is turned off after setup, so the list never asks for further pages.
        requireView().findViewById<LuRecyclerView>(R.id.clientList).setLoadMoreEnabled(false)
    }

    override fun initData() {
    }

    override fun setListener() {
        mAdapter.onItemClickListener = { itemView, position ->  }
        mAdapter.onHistoryClickListener = {itemView, position -> }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
