/*
 * Builds the month-table call for BSTableFragment from the userId and lastTimeMillis read when
 * invoke runs, so lastTimeMillis must be set before the request starts. A success replaces
 * dataList whole rather than appending, then refreshes the adapter. onComplete hides the loading
 * view.
 */
package com.caldenex.medical.module.home.bloodSugar

import app.network.api.MedicationApi
import app.network.security.RetrofitClient
import com.caldenex.base.net.RetrofitCoroutineDSL
import com.caldenex.medical.entity.bloodSugar.BloodSugarTableEntity

/**
 * Loads the month table that starts at the fragment's lastTimeMillis: one column per day.
 */
class BsFormRequest(private val fragment: BSTableFragment) : (RetrofitCoroutineDSL<BloodSugarTableEntity>) -> Unit {
    override fun invoke(dsl: RetrofitCoroutineDSL<BloodSugarTableEntity>) {
        dsl.api = RetrofitClient.retrofit.create(MedicationApi::class.java).getBloodSugarTable(fragment.userId, fragment.lastTimeMillis)
        dsl.onSuccess {
            fragment.dataList.clear()
            fragment.dataList.addAll(it.list)
            fragment.mLRecyclerViewAdapter.notifyDataSetChanged()
        }
        dsl.onComplete {
            fragment.hideLoadingView()
        }
    }
}
