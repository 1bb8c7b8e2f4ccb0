/*
 * Fetches the home data with an empty query argument. On success it hands the same entity to each
 * child fragment able to show it, then updates the total.
 */
package com.caldenex.medical.module.home.visitInformation

import app.network.security.RetrofitClient
import com.caldenex.base.net.RetrofitCoroutineDSL
import com.caldenex.medical.entity.home.NewHomeDataEntity
import com.caldenex.medical.module.home.visitInformation.newhome.ChronicDiseaseFragment
import com.caldenex.medical.module.home.visitInformation.newhome.HeartRehabilitationFragment
import core.common.app.api.HomeApi

/**
 * 重新读取首页患者：分组列表、慢病列表和总数
 */
class VisitHomeFragmentHomeDataRequest(private val fragment: VisitHomeFragment) :
    (RetrofitCoroutineDSL<NewHomeDataEntity>) -> Unit {
    override fun invoke(dsl: RetrofitCoroutineDSL<NewHomeDataEntity>) {
        dsl.setApi(RetrofitClient.retrofit.create(HomeApi::class.java).getHomeData(""))
        dsl.onSuccess { entity ->
            for (child in fragment.childFragmentManager.fragments) {
                when (child) {
                    is HeartRehabilitationFragment -> {
                        // The entity is stored on the child before bindGroups runs with it.
                        child.entity = entity
                        child.bindGroups(entity)
                    }
                    is ChronicDiseaseFragment -> child.bindHomeData(entity)
                }
            }
            fragment.updateTotalNumber(entity)
        }
    }
}
