package com.caldenex.medical.module.home.visitInformation.newhome

import app.gallery.DateUtils
import app.handlers.ChannelManager
import com.caldenex.medical.R

class ApplyCommonPermissionDialog1(private val activity: AddNewPatientsActivity) :() ->Unit {
    override fun invoke() {
        //本地相册
        val builder = ChannelManager(activity).createSelectionConfig()
        builder.apply {
            builder.themeStyle(R.style.picture_default_style).isCamera(true)
                .factor(80)
                .setCallback(DateUtils.getInstance())
                .startPictureSelector(909)
        }
    }
}
