/*
 * Shows a VideoPickerFragment in the fl_fragment container of its grid layout and does no view
 * setup of its own. On destroy, it releases the handler held by ChatHelper's model.
 */
package com.caldenex.imlibrary.im.section.chat.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldenex.imlibrary.R;

import app.video.picker.VideoPickerFragment;
import chat.ChatHelper;

/**
 * 图片网格界面
 */
public class ImageGridActivity extends BaseInitActivity {

    @Override
    public int getLayoutId() {
        return R.layout.demo_activity_image_grid;
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The tag lookup prevents adding a second picker when the fragment manager already holds
        // one, for example after it restores one on recreation.
        if (getSupportFragmentManager().findFragmentByTag("ImageGridActivity") == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fl_fragment, new VideoPickerFragment(), "ImageGridActivity");
            ft.commit();
        }
    }

    @Override
    public void releaseResources() {
        ChatHelper.getInstance().model.handler.release();
    }
}
