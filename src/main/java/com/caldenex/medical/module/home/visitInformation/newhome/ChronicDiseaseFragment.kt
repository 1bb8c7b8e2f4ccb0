/*
 * Shows a list of patients taken from the home-page payload. initView wraps one ClientListAdapter,
 * built over dataList, in a LuRecyclerViewAdapter and attaches that wrapper to the list view.
 * bindHomeData later refills dataList from NewHomeDataEntity.nineList and refreshes through the
 * wrapper, so it must run after initView.
 */
package com.caldenex.medical.module.home.visitInformation.newhome

import app.base.ui.BaseFragment
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.caldenex.medical.R
import com.caldenex.medical.module.home.ClientListAdapter
import app.helper.initRecyclerView
import com.caldenex.medical.entity.home.NewHomeDataEntity
import com.caldenex.medical.entity.response.UserBasicInfo
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

class ChronicDiseaseFragment : BaseFragment() {

    /**
     * The adapter keeps this same list instance, so its contents are replaced in place and the
     * field is never reassigned.
     */
    private val dataList = ArrayList<UserBasicInfo>()

    private lateinit var mAdapter: ClientListAdapter
    private lateinit var mLRecyclerViewAdapter: LuRecyclerViewAdapter

    /**
     * R.layout.fragment_chronic_disease
     */
    override fun getLayoutId() = R.layout.fragment_chronic_disease

    override fun initView() {
        mAdapter = ClientListAdapter(dataList)
        mLRecyclerViewAdapter = LuRecyclerViewAdapter(mAdapter)
        requireView().findViewById<LuRecyclerView>(R.id.clientList).initRecyclerView(
            requireActivity(),
            mLRecyclerViewAdapter
        )
        // Load-more is off because the whole list arrives in one bindHomeData call.
        requireView().findViewById<LuRecyclerView>(R.id.clientList).setLoadMoreEnabled(false)
    }

    override fun initData() {
    }

    override fun setListener() {
        mAdapter.onItemClickListener = { position ->  }
        mAdapter.onHistoryClickListener = { position -> }
    }

    // 首页数据中的慢病管理患者
    fun bindHomeData(entity: NewHomeDataEntity) {
        dataList.clear()
        dataList.addAll(entity.nineList)
        // The wrapper is notified because it is the adapter attached to the view.
        mLRecyclerViewAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
