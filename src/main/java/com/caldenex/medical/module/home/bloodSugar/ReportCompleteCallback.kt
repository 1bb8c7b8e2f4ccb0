/*
 * Hides the report activity's loading indicator once the submission request completes.
 */
package com.caldenex.medical.module.home.bloodSugar

/**
 * 提交血糖报告完成回调
 */
class ReportCompleteCallback(private val activity: AddBSReportActivity): () -> Unit {
    override fun invoke() {
        activity.hideLoading()
    }
}
