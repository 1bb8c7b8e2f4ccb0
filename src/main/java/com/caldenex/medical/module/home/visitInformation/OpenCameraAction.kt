package com.caldenex.medical.module.home.visitInformation

import viewutil.ViewFinder

class OpenCameraAction(private val activity: OriginalVisitInforDetailsActivity) :
    Function0<Unit> {
    override fun invoke() {
        // Set before launching so onActivityResult accepts the returned images.
        activity.isPickingImage = true
        ViewFinder.openCamera(activity, 9)
    }
}
