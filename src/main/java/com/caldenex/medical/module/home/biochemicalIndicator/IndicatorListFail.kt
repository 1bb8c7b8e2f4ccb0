/*
 * Failure callback for the type list: it hides the loading view and ignores the message and
 * status.
 */
package com.caldenex.medical.module.home.biochemicalIndicator

class IndicatorListFail(private val fragment: BiochemicalIndicatorListFragment) : (String, Int) -> Unit {
    override fun invoke(msg: String, status: Int) {
        fragment.hideLoadingView()
    }
}
