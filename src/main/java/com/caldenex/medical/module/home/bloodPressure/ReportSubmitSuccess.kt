/*
 * Success callback for a report upload: when the server returns true it shows a submit-complete
 * toast, sets result code 17 with an empty Intent and finishes the activity; false does nothing.
 */
package com.caldenex.medical.module.home.bloodPressure

import android.content.Intent
import com.caldenex.medical.R

class ReportSubmitSuccess(private val activity: AddBPReportActivity) :Function1<Boolean, Unit>{
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            activity.showToast(activity.resources.getString(R.string.str_common_submit_complete))
            val intent = Intent()
            activity.setResult(17, intent)
            activity.finish()
        }
    }
}
