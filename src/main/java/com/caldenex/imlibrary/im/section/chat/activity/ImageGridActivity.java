package com.caldenex.imlibrary.im.section.chat.activity;

import com.caldenex.imlibrary.R$id;
import com.caldenex.imlibrary.R$layout;

import im.app.client.core.ImHelper;
import im.app.client.core.section.chat.fragment.ImageGridFragment;

import n.m.a.o_2;

/**
 * 图片网格界面
 */
public class ImageGridActivity extends BaseInitActivity {

    @Override
    public int getLayoutId() {
        return R$layout.demo_activity_image_grid;
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The fragment is added only when none with this tag exists, so a second initData call or
        // an already present fragment does not add another copy.
        if (getSupportFragmentManager().I("ImageGridActivity") == null) {
            o_2 fm = getSupportFragmentManager();
            n.m.a.a ft = new n.m.a.a(fm);
            // Operation 1 adds the fragment to the container
            ft.g(R$id.fl_fragment, new ImageGridFragment(), "ImageGridActivity", 1);
            ft.d();
        }
    }

    @Override
    public void releaseResources() {
        // Releases the same shared handler as ChatActivity.
        ImHelper.getInstance().model.handler.release();
    }
}
