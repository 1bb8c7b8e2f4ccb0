/*
 * Handles a successful submission. When the result is true it shows the submit-complete toast,
 * sets result 17 with an empty Intent and finishes the activity. A false result does nothing, so
 * the screen stays open.
 */
package com.caldenex.medical.module.home.bloodSugar

import android.content.Intent
import com.caldenex.medical.R

/**
 * 提交血糖报告成功回调
 */
class ReportSuccessCallback(private val activity: AddBSReportActivity): (Boolean) -> Unit {
    override fun invoke(data: Boolean) {
        if (data) {
            val completeText = activity.resources.getString(R.string.str_common_submit_complete)
            activity.showToast(completeText)
            val intent = Intent()
            activity.setResult(17, intent)
            activity.finish()
        }
    }
}
