/*
 * Handles the submit button on AddBPReportActivity. Empty content shows a hint toast and stops.
 * Otherwise it builds an UploadBloodPressureReportEntity from the activity's iotUserId and the
 * entered text. It then shows the loading dialog and hands the request to ReportSubmitRequest
 * through the retrofit DSL.
 */
package com.caldenex.medical.module.home.bloodPressure

import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.entity.bloodPressure.UploadBloodPressureReportEntity
import com.caldenex.medical.widget.WordLimitEditText
import app.common.AppGlobals

class ReportSubmitListener(private val activity: AddBPReportActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val wlContent = activity.findViewById<WordLimitEditText>(R.id.wlContent)
        // Only zero-length text is rejected, so text made only of spaces passes through.
        if (wlContent.text.isEmpty()) {
            val errorStr = activity.resources.getString(R.string.str_bp_report_add_hint)
            // An empty hint string skips the toast but still blocks the submit.
            if (errorStr.isNotEmpty()) {
                // one shared, centered toast is reused for all messages
                if (AppGlobals.toast == null) {
                    val toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT)
                    AppGlobals.toast = toast
                    toast?.setGravity(Gravity.CENTER, 0, 0)
                }
                AppGlobals.toast?.setText(errorStr)
                AppGlobals.toast?.show()
            }
            return
        }

        val requestBody = UploadBloodPressureReportEntity(
            activity.iotUserId,
            wlContent.text
        )

        // The dialog opens before the request starts.
        activity.showLoadingDialog()
        activity.retrofit(dsl = ReportSubmitRequest(requestBody, activity))
    }

}
