/*
 * Calls checkPermissionAndShow on the given activity; the object holds no state.
 */
package com.caldenex.medical.module.home.visitInformation

/**
 * With the camera and storage permissions granted, the title's right button opens the
 * identification dialog.
 */
object PermissionGrantedAction {
    fun run(activity: MedicalInformationActivity) {
        activity.checkPermissionAndShow()
    }
}
