/*
 * Click listener that opens the visit document upload dialog, wiring gallery, camera and PDF
 * picking actions to the given OriginalVisitInforDetailsActivity.
 */
package com.caldenex.medical.module.home.visitInformation

import android.view.View
import com.caldenex.medical.dialog.MedicalInfoUploadDialog

/**
 * 点击弹出就诊资料上传弹窗
 */
class MedicalInfoUploadClickListener(
    val activity: OriginalVisitInforDetailsActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        MedicalInfoUploadDialog(
            OpenPictureSelectorAction(activity),
            OpenCameraAction(activity),
            OpenPdfPickerAction(activity)
        ).show(activity.supportFragmentManager, "MedicalInfoUploadDialog")
    }
}
