package com.caldenex.medical.module.home.visitInformation.newhome

import app.view.ViewFinder

class ApplyCommonPermissionDialog2(private val activity: AddNewPatientsActivity) :() ->Unit {
    override fun invoke() {
        // Asks ViewFinder to request permissions for the activity, request code 1.
        ViewFinder.requestPermission(
            activity, 1
        )
    }
}
