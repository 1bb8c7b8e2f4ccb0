/*
 * Gives AddNewPatientsActivity one entry point for adding a photo. With camera and storage
 * permission it shows a TakePhotosDialog whose two choices open the camera or the album. Otherwise
 * it asks for both permissions with request code 0.
 */
package com.caldenex.medical.module.home.visitInformation.newhome

import android.Manifest
import com.caldenex.medical.dialog.TakePhotosDialog
import permissioncheck.PermissionChecker
import permissionrequest.PermissionRequester

val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * 申请权限,如果有，显示拍照对话框，没有，申请权限
 */
fun AddNewPatientsActivity.applyCommonPermission() {
    if (PermissionChecker.hasPermissions(this, *permissions.copyOf(2))) {
        TakePhotosDialog(
            {
                AddNewPatientsActivityOpenCamera(this)()
            },
            {
                AddNewPatientsActivityOpenAlbum(this)()
            }).show(supportFragmentManager, "TakePhotosDialog")
    } else {
        PermissionRequester.requestPermissions(
            0, this,
            permissions,
        )
    }
}
