/*
 * Dialog button listener that dismisses its dialog, then has MedicalInformationActivity check
 * permissions and show the identification dialog.
 */
package com.caldenex.medical.module.home.visitInformation

import android.content.DialogInterface

class PermissionDialogClickListener(val activity: MedicalInformationActivity) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // 检查权限后展示识别弹窗
        activity.checkPermissionAndShow()
    }
}
