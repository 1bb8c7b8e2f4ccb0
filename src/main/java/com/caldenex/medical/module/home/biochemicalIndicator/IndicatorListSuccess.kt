/*
 * Success callback for the type list: it refills the fragment's mDataList, redraws the list
 * adapter, then hides the status view.
 */
package com.caldenex.medical.module.home.biochemicalIndicator

import com.caldenex.medical.entity.user.IndicatorType

class IndicatorListSuccess(private val fragment: BiochemicalIndicatorListFragment) : (List<IndicatorType>) -> Unit {
    override fun invoke(p1: List<IndicatorType>) {
        // Clearing and refilling keeps the same list object, so IndicatorItemClick reads the new
        // rows by position.
        fragment.mDataList.clear()
        fragment.mDataList.addAll(p1)
        fragment.mLRecyclerViewAdapter.notifyDataSetChanged()

        fragment.hideStatusView()
    }
}
