/*
 * Handles clicks for two screens, with type choosing which action runs. Types 0 and 1 open the
 * dropdowns of two spinners on BSFileInformationActivity, and any other value submits the content
 * field of an AddBSReportActivity. Submission stops with a toast when the content is empty.
 * Otherwise it wraps the user id and the text in an UploadBloodSugarReportEntity, shows loading
 * and passes the entity to retrofit through ReportRequestBuilder.
 */
package com.caldenex.medical.module.home.bloodSugar

import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.caldenex.base.base.BaseActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.entity.bloodSugar.UploadBloodSugarReportEntity
import com.caldenex.medical.widget.WordLimitEditText
import app.common.AppGlobals

// Shared click listener; type selects which screen's action runs
class BsClickListener(private val activity: BaseActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // type must match the host activity. The cast is unchecked, so a mismatch throws
                // ClassCastException when the view is clicked.
                val fileActivity = activity as BSFileInformationActivity
                fileActivity.diabetesStageSpinner.performClick()
            }
            1 -> {
                val fileActivity = activity as BSFileInformationActivity
                fileActivity.treatmentSpinner.performClick()
            }
            else -> {
                val reportActivity = activity as AddBSReportActivity
                if (reportActivity.findViewById<WordLimitEditText>(R.id.wlContent).text.isEmpty()) {
                    val message = reportActivity.resources.getString(R.string.str_bs_report_add_empty_hint)
                    if (message.isNotEmpty()) {
                        // A single centered toast is reused for all messages
                        if (AppGlobals.toast == null) {
                            val toast = Toast.makeText(reportActivity, "", Toast.LENGTH_SHORT)
                            // The toast is stored in AppGlobals and created with this activity as
                            // its context. Later messages from any screen reuse it and keep the
                            // centered gravity.
                            AppGlobals.toast = toast
                            toast?.setGravity(Gravity.CENTER, 0, 0)
                        }
                        AppGlobals.toast?.setText(message)
                        AppGlobals.toast?.show()
                    }
                } else {
                    val entity = UploadBloodSugarReportEntity(
                        reportActivity.iotUserId,
                        reportActivity.findViewById<WordLimitEditText>(R.id.wlContent).text
                    )
                    reportActivity.showLoading()
                    reportActivity.retrofit(dsl = ReportRequestBuilder(entity, reportActivity))
                }
            }
        }
    }
}
