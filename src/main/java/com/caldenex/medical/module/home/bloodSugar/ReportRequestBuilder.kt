/*
 * Sets up the report upload for RetrofitCoroutineDSL. It sets the API call to
 * uploadBloodSugarReport with the given entity and attaches success, completion and failure
 * callbacks, all bound to the same activity.
 */
package com.caldenex.medical.module.home.bloodSugar

import app.network.api.MedicationApi
import app.network.security.RetrofitClient
import com.caldenex.base.net.RetrofitCoroutineDSL
import com.caldenex.medical.entity.bloodSugar.UploadBloodSugarReportEntity

/**
 * 提交血糖报告请求
 */
class ReportRequestBuilder(private val uploadBloodSugarReport: UploadBloodSugarReportEntity, private val activity: AddBSReportActivity): (RetrofitCoroutineDSL<Boolean>) -> Unit {
    override fun invoke(retrofit: RetrofitCoroutineDSL<Boolean>) {
        // A fresh MedicationApi instance is created from RetrofitClient.retrofit each time this
        // builder runs.
        retrofit.setApi(RetrofitClient.retrofit.create(MedicationApi::class.java).uploadBloodSugarReport(uploadBloodSugarReport))
        retrofit.onSuccess(ReportSuccessCallback(activity))
        retrofit.onComplete(ReportCompleteCallback(activity))
        retrofit.onFail(ReportFailCallback(activity))
    }
}
