/*
 * Top-level extension for MedicalInformationActivity that shows the identification dialog if both
 * camera and external storage write permissions are granted, and requests them otherwise;
 * PermissionDialogClickListener calls it again after dismissing its dialog.
 */
package com.caldenex.medical.module.home.visitInformation

import android.Manifest
import com.caldenex.medical.dialog.IdentificationDialog
import permissioncheck.PermissionChecker
import permissionrequest.PermissionRequester

val permissions = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)
fun MedicalInformationActivity.checkPermissionAndShow() {
        // The spread operator passes the array entries as separate vararg arguments.
        if (PermissionChecker.hasPermissions(this, *permissions)) {
            // 如果已有权限，直接展示识别弹窗
            val dialog = IdentificationDialog(MedicalInformationActivityIdentificationChoice(this))
            dialog.show(supportFragmentManager, "IdentificationDialog")
        } else {
            // 如果没有权限，则请求权限
            PermissionRequester.requestPermissions(
                2,
                this,
                permissions
            )
        }
    }
