/*
 * Shows images in a full-screen preview by reusing the previewlibrary preview activity with this
 * app's own layout.
 */
package com.caldenex.medical.module.home;

import android.os.Bundle;

import com.previewlibrary.GPreviewActivity;
import com.caldenex.medical.R;

/**
 * 查看大图
 */
public final class ImageLookActivity extends GPreviewActivity {

    public ImageLookActivity() {
    }

    @Override
    public final int setContentLayout() {
        return R.layout.activity_image_look;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is added, so this call runs
        // before super.onCreate.
        this.requestWindowFeature(1);
        super.onCreate(savedInstanceState);
    }


}
