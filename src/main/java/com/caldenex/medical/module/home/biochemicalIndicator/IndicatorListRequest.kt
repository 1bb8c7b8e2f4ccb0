/*
 * Sets up the indicator type request for one fragment. It fetches the types for fragment.iotUserId
 * and sends success, failure and completion to IndicatorListSuccess, IndicatorListFail and
 * IndicatorListComplete, each bound to the same fragment.
 */
package com.caldenex.medical.module.home.biochemicalIndicator

import app.network.api.MedicationApi
import com.caldenex.base.net.RetrofitCoroutineDSL
import com.caldenex.medical.entity.user.IndicatorType
import app.network.security.RetrofitClient

class IndicatorListRequest(private val fragment: BiochemicalIndicatorListFragment) : (RetrofitCoroutineDSL<List<IndicatorType>>) -> Unit {
    override fun invoke(p1: RetrofitCoroutineDSL<List<IndicatorType>>) {
        p1.apply {
            setApi(RetrofitClient.retrofit.create(MedicationApi::class.java).getIndicatorTypes(fragment.iotUserId))

            onSuccess(IndicatorListSuccess(fragment))

            onFail(IndicatorListFail(fragment))

            onComplete(IndicatorListComplete)
        }
    }
}
