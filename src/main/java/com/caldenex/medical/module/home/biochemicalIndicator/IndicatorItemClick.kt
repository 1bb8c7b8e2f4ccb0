/*
 * Row click handler for the indicator type list: it reads the tapped IndicatorType from the
 * fragment's mDataList and opens the details screen with iotUserId, patientId, the type name as
 * title and its code.
 */
package com.caldenex.medical.module.home.biochemicalIndicator

import android.view.View
import app.common.AppHelper
import com.caldenex.medical.entity.user.IndicatorType

class IndicatorItemClick(private val fragment: BiochemicalIndicatorListFragment) : (View, Int) -> Unit {

    override fun invoke(p1: View, position: Int) {
        val data: IndicatorType = fragment.mDataList[position]

        // Nothing opens while the fragment's activity is null.
        fragment.activity?.let { context ->
            AppHelper.startActivity(context,
                BiochemicalIndicatorDetailsActivity::class.java,
                arrayOf(
                    Pair("iotUserId", fragment.iotUserId),
                    Pair("patientId", fragment.patientId),
                    Pair("title", data.name),
                    Pair("code", data.code)
                )
            )
        }
    }

}
