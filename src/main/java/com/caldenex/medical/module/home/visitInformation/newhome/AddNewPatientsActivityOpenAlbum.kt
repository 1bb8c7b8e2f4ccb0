/*
 * Opens the image gallery for AddNewPatientsActivity with a camera entry, the default picture
 * style, compression at quality 80 and PictureImageEngine for thumbnails. The pick returns to the
 * activity under PictureConfig.REQUEST_CAMERA, the same code the camera path uses.
 */
package com.caldenex.medical.module.home.visitInformation.newhome

import app.gallery.PictureImageEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.caldenex.medical.R

class AddNewPatientsActivityOpenAlbum(private val activity: AddNewPatientsActivity) :() ->Unit {
    override fun invoke() {
        //本地相册
        val builder = PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
        builder.apply {
            builder.theme(R.style.picture_default_style).isCamera(true)
                .compressQuality(80)
                .imageEngine(PictureImageEngine.instance())
                .forResult(PictureConfig.REQUEST_CAMERA)
        }
    }
}
