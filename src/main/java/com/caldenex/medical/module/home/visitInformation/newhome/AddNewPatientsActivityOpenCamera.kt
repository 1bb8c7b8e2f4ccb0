/*
 * Builds the camera request with the activity as its owner, so the captured picture comes back to
 * AddNewPatientsActivity's result handling.
 */
package com.caldenex.medical.module.home.visitInformation.newhome

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

class AddNewPatientsActivityOpenCamera(private val activity: AddNewPatientsActivity) :() ->Unit {
    override fun invoke() {
        // 拍照：一张，结果以 REQUEST_CAMERA 回到 activity
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).maxSelectNum(1)
            .forResult(PictureConfig.REQUEST_CAMERA)
    }
}
