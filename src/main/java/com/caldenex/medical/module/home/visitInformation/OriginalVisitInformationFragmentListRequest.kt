/*
 * Binds getOriginInfoFirst to the fragment's iotUserId when invoke runs. A success replaces
 * dataList whole and refreshes the adapter; it shows the empty view when the reply has no entries
 * and the content otherwise. A failure hides the loading view and leaves the old list in place.
 */
package com.caldenex.medical.module.home.visitInformation

import app.network.api.MedicationApi
import app.network.security.RetrofitClient
import com.caldenex.base.net.RetrofitCoroutineDSL
import com.caldenex.medical.entity.user.OriginInfoFirstEntity

/**
 * Loads the record types of the fragment's patient, each with its newest picture, into the grid.
 */
class OriginalVisitInformationFragmentListRequest(private val fragment: OriginalVisitInformationFragment) :
    (RetrofitCoroutineDSL<List<OriginInfoFirstEntity>>) -> Unit {
    override fun invoke(dsl: RetrofitCoroutineDSL<List<OriginInfoFirstEntity>>) {
        dsl.apply {
            setApi(RetrofitClient.retrofit.create(MedicationApi::class.java).getOriginInfoFirst(fragment.iotUserId))
            onSuccess {
                fragment.dataList.clear()
                fragment.dataList.addAll(it)
                fragment.mAdapter.notifyDataSetChanged()
                if (it.isEmpty()) fragment.showEmptyView() else fragment.hideStatusView()
            }
            onFail { _, _ ->
                fragment.hideLoadingView()
            }
        }
    }
}
