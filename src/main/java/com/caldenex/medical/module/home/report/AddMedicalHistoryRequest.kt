/*
 * Sets up one report submission on a RetrofitCoroutineDSL: its api becomes the addHealthReport
 * call carrying the entity. Success, completion and failure go to three listeners that each hold
 * the same activity.
 */
package com.caldenex.medical.module.home.report

import app.network.api.MedicationApi
import app.network.security.RetrofitClient
import com.caldenex.base.net.RetrofitCoroutineDSL
import com.caldenex.medical.entity.user.AddHealthReportEntity

class AddMedicalHistoryRequest(private val addHealthReport: AddHealthReportEntity, private val activity:AddHealthReportActivity)
    :(RetrofitCoroutineDSL<Boolean>)->Unit{

    override fun invoke(retrofit: RetrofitCoroutineDSL<Boolean>) {
        retrofit.api = RetrofitClient.retrofit.create(MedicationApi::class.java)
                .addHealthReport(addHealthReport)
        retrofit.onSuccess(AddMedicalHistorySuccessListener(activity))
        retrofit.onComplete(AddMedicalHistoryCompleteListener(activity))
        retrofit.onFail(AddMedicalHistoryFailListener(activity))
    }

}
