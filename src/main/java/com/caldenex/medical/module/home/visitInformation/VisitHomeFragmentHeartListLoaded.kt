/*
 * Hands each loaded NewHomeDataEntity to the fragment's updateTotalNumber, so the shown total
 * follows the latest heart list.
 */
package com.caldenex.medical.module.home.visitInformation

import com.caldenex.medical.entity.home.NewHomeDataEntity

/**
 * 心脏康复列表加载后刷新患者总数
 */
class VisitHomeFragmentHeartListLoaded(private val fragment: VisitHomeFragment) : (NewHomeDataEntity) -> Unit {
    override fun invoke(entity: NewHomeDataEntity) {
        fragment.updateTotalNumber(entity)
    }
}
