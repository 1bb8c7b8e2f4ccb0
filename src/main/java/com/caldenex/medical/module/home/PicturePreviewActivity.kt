/*
 * Shows an image at full size from the intent's "path" extra, and closes when the back button or
 * the image itself is tapped.
 */
package com.caldenex.medical.module.home

import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import kotlinx.android.synthetic.main.activity_picture_preview.*
import app.tasks.ViewUtils.Companion.loadImage
import app.tasks.onClick

class PicturePreviewActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_picture_preview
    }


    override fun initView() {

    }

    override fun initData() {
        // Without a "path" extra nothing is loaded and imgBig stays empty.
        intent.getStringExtra("path")?.let {
            loadImage(imgBig, this, it, -1)
        }
    }

    override fun setListener() {
        topTitleBar.addBackListener {
            finish()
        }

        imgBig.onClick {
            finish()
        }
    }

    override fun isFullScreen(): Boolean = false
}
