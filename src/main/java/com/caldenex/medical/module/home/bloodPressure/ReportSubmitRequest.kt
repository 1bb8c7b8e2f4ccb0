/*
 * Fills a RetrofitCoroutineDSL for uploading a blood pressure report. It sets api to the
 * MedicationApi upload call built from the given entity and attaches the success, completion and
 * failure handlers, each bound to the same AddBPReportActivity.
 */
package com.caldenex.medical.module.home.bloodPressure

import app.network.api.MedicationApi
import com.caldenex.base.net.RetrofitCoroutineDSL
import com.caldenex.medical.entity.bloodPressure.UploadBloodPressureReportEntity
import app.network.security.RetrofitClient

class ReportSubmitRequest(private val uploadBloodPressureReportEntity: UploadBloodPressureReportEntity, private val activity: AddBPReportActivity) :
    Function1<RetrofitCoroutineDSL<Boolean>, Unit> {
    override fun invoke(dsl: RetrofitCoroutineDSL<Boolean>) {
        dsl.apply {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java).uploadBloodPressureReport(uploadBloodPressureReportEntity)
            onSuccess(ReportSubmitSuccess(activity))
            onComplete(ReportSubmitComplete(activity))
            onFail(ReportSubmitFail(activity))
        }
    }
}
