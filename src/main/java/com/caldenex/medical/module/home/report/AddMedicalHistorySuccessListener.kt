/*
 * On a true response, shows a submit-complete toast, sets result code 17 with an empty intent and
 * finishes; a false response does nothing.
 */
package com.caldenex.medical.module.home.report

import android.content.Intent
import com.caldenex.medical.R

class AddMedicalHistorySuccessListener(private val activity: AddHealthReportActivity) : (Boolean) -> Unit {

    override fun invoke(isSuccess: Boolean) {
        if (isSuccess){
            activity.showToast(activity.resources.getString(R.string.str_common_submit_complete))
            val intent = Intent()
            activity.setResult(17,intent)
            activity.finish()
        }
    }

}
