/*
 * Handles the submit click on the add-report screen. If the WordLimitEditText is empty, it shows a
 * hint toast. Otherwise it posts the text with the activity's iotUserId through
 * MedicationApi.addHealthReport. A true response sets result code 17 and finishes, which
 * HealthReportActivity takes as the signal to reload from page 1; a false response or a failure
 * only shows a toast.
 */
package com.caldenex.medical.module.home.report

import android.view.View
import app.network.api.MedicationApi
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.entity.user.AddHealthReportEntity
import com.caldenex.medical.widget.WordLimitEditText
import app.network.security.RetrofitClient

class AddHealthReportClickListener(private val activity: AddHealthReportActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The when has only an else branch, so a click on any view this listener is attached to
        // runs the submit.
        when (v) {
            else -> {
                if (activity.findViewById<WordLimitEditText>(R.id.wlContent).text.isEmpty()) {
                    activity.findViewById<WordLimitEditText>(R.id.wlContent).setText("")
                    activity.showToast(activity.resources.getString(R.string.str_report_word_count_hint))
                } else {
                    activity.showLoadingDialog()
                    val textString = AddHealthReportEntity(
                        activity.iotUserId,
                        activity.findViewById<WordLimitEditText>(R.id.wlContent).text
                    )
                    activity.retrofit<Boolean> {
                        api = RetrofitClient.retrofit.create(MedicationApi::class.java).addHealthReport(textString)
                        onSuccess {
                            // A false result means the report was not saved, so the screen stays
                            // open.
                            if (!it) {
                                activity.showToast("保存失败")
                                return@onSuccess
                            }
                            activity.setResult(17)
                            activity.finish()
                        }
                        onComplete {
                            // The loading dialog shown before the request is dismissed only here.
                            activity.dismissLoadingDialog()
                        }
                        onFail { msg, _ ->
                            activity.showToast(msg)
                        }
                    }
                }
            }
        }
    }
}
