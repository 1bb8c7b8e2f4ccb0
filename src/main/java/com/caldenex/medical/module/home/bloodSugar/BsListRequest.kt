/*
 * Builds the paged call for BSListFragment and flattens each returned day's readings into
 * dataList, one BSListEntity per reading. pageNum is raised before the call, so a fragment that
 * sets it to 0 gets page 1, which clears the old rows; later pages append. The page size is 10.
 */
package com.caldenex.medical.module.home.bloodSugar

import app.network.api.MedicationApi
import app.network.security.RetrofitClient
import com.caldenex.base.net.RetrofitCoroutineDSL
import com.caldenex.medical.entity.bloodSugar.BSListDataEntity
import com.caldenex.medical.entity.bloodSugar.BSListEntity
import kotlinx.android.synthetic.main.fragment_blood_suger_list.*

/**
 * Loads the next page of days (the first after a reset of pageNum) and lists their readings, one
 * row each.
 */
class BsListRequest(private val fragment: BSListFragment) : (RetrofitCoroutineDSL<BSListDataEntity>) -> Unit {
    override fun invoke(dsl: RetrofitCoroutineDSL<BSListDataEntity>) {
        dsl.api = RetrofitClient.retrofit.create(MedicationApi::class.java).getBloodSugarList(fragment.userId, ++fragment.pageNum, 10)
        dsl.onSuccess { page ->
            if (fragment.pageNum == 1) {
                fragment.dataList.clear()
            }
            page.list.forEach { day ->
                day.dayBsList.forEach {
                    fragment.dataList.add(BSListEntity(it.checkTimeTs, it.cmmGl.toDouble(), it.recordType, it.recordTypeName, it.bsCheckStatus, it.bsCheckStatusName))
                }
            }
            // refreshComplete gets the number of days in the page, not the number of rows added;
            // setNoMore follows hasNextPage.
            fragment.clientList.refreshComplete(page.list.size)
            fragment.clientList.setNoMore(!page.hasNextPage)
            fragment.mLRecyclerViewAdapter.notifyDataSetChanged()
        }
        dsl.onComplete {
            // The loading view and the swipe spinner are stopped here in onComplete, not in
            // onSuccess.
            fragment.hideLoadingView()
            fragment.swipeRefresh.isRefreshing = false
        }
    }
}
