/*
 * Completion callback for a report upload that hides the activity's loading indicator.
 */
package com.caldenex.medical.module.home.bloodPressure

class ReportSubmitComplete(private val activity: AddBPReportActivity) :Function0<Unit>{
    override fun invoke() {
        activity.dismissLoading()
    }
}
