/*
 * Opens the picture library's camera for images and sets isPickingImage first, so the activity's
 * onActivityResult accepts the REQUEST_CAMERA result that comes back.
 */
package com.caldenex.medical.module.home.visitInformation

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

class OpenCameraAction(private val activity: OriginalVisitInforDetailsActivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.isPickingImage = true
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).maxSelectNum(9).forResult(PictureConfig.REQUEST_CAMERA)
    }
}
