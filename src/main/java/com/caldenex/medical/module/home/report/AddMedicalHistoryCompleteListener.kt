/*
 * Hides the activity's loading indicator once the report request completes.
 */
package com.caldenex.medical.module.home.report

class AddMedicalHistoryCompleteListener(private val activity: AddHealthReportActivity) : ()->Unit{

    override fun invoke() {
        activity.hideLoading()
    }

}
