package com.caldenex.medical.module.home.visitInformation

import com.luck.picture.lib.config.PictureSelectionConfig
import com.caldenex.medical.R
import app.gallery.DateUtils
import app.handlers.ChannelManager

class OpenPictureSelectorAction(private val activity: OriginalVisitInforDetailsActivity) :
    Function0<Unit> {
    override fun invoke() {
        // Must be set before starting, or the 909 result is skipped by the isPickingImage check in
        // onActivityResult.
        activity.isPickingImage = true
        val selectionModel = ChannelManager(activity).createSelectionConfig()
        val config = selectionModel.selectionConfig as PictureSelectionConfig
        config.o = R.style.picture_default_style
        config.I = true
        config.E = 80
        selectionModel.setImageEngine(DateUtils.getInstance())
        // 909 is one of the two request codes the activity treats as an image result.
        selectionModel.startForResult(909)
    }

}
