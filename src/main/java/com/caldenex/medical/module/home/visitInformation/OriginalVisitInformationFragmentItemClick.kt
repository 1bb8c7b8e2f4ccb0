/*
 * Opens OriginalVisitInforDetailsActivity with the fragment's iotUserId and the tapped entry's
 * type as extras. While the fragment is detached, its activity is null and the tap does nothing.
 */
package com.caldenex.medical.module.home.visitInformation

import com.caldenex.medical.entity.user.OriginInfoFirstEntity
import app.common.AppHelper

/**
 * A tapped record type opens its records.
 */
class OriginalVisitInformationFragmentItemClick(private val fragment: OriginalVisitInformationFragment) :
    (OriginInfoFirstEntity, Int) -> Unit {
    override fun invoke(entity: OriginInfoFirstEntity, position: Int) {
        fragment.activity?.let {
            AppHelper.startActivity(it, OriginalVisitInforDetailsActivity::class.java, "iotUserId" to fragment.iotUserId, "type" to entity.type)
        }
    }
}
