package com.caldenex.medical.module.home.visitInformation

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.caldenex.medical.R
import app.gallery.PictureImageEngine

class OpenPictureSelectorAction(private val activity: OriginalVisitInforDetailsActivity) :
    Function0<Unit> {
    override fun invoke() {
        // Must be set before starting, or the REQUEST_CAMERA result is skipped by the isPickingImage check in
        // onActivityResult.
        activity.isPickingImage = true
        val selectionModel = PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
        selectionModel.theme(R.style.picture_default_style)
        selectionModel.isCamera(true)
        selectionModel.compressQuality(80)
        selectionModel.imageEngine(PictureImageEngine.instance())
        // REQUEST_CAMERA is one of the two request codes the activity treats as an image result.
        selectionModel.forResult(PictureConfig.REQUEST_CAMERA)
    }

}
