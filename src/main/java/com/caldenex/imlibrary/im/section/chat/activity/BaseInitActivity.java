/*
 * Base for chat-section screens. Before the parent onCreate runs, it sets up the status and
 * navigation bars through ImmersionBar and zeroes the content view's padding. It then calls the
 * initExtra hook. Subclasses may override initExtra, isFloatingInputEnabled, releaseResources and
 * onBack. releaseResources runs from onDestroy ahead of the parent's teardown. On restart, if a
 * call is still active and its floating window is hidden, the call screen is opened again.
 */
package com.caldenex.imlibrary.im.section.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallFloatWindow;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.ui.EaseMultipleVideoActivity;
import com.hyphenate.easecallkit.ui.EaseVideoCallActivity;
import com.hyphenate.easecallkit.utils.EaseCallState;
import com.caldenex.imlibrary.R;
import com.caldenex.imlibrary.im.common.base.BaseHxActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * base初始化类
 */
public abstract class BaseInitActivity extends BaseHxActivity {

    @Override
    public void onCreate(Bundle bundle) {
        // The status bar is configured before super.onCreate runs.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true, 0.2f);
        bar.statusBarColor(R.color.baseColorAppGray);
        bar.navigationBarDarkIcon(true, 0.0f);
        bar.fitsSystemWindows(true);
        bar.init();
        // android.R.id.content is the frame that holds the inflated layout, so the padding and the
        // white background apply to the whole screen body.
        View view = getWindow().getDecorView().findViewById(android.R.id.content);
        view.setPadding(0, 0, 0, 0);
        view.setBackgroundColor(getResources().getColor(R.color.baseColorWhite));
        super.onCreate(bundle);
        initExtra();
    }

    public void initExtra() {
    }

    public boolean isFloatingInputEnabled() {
        return false;
    }

    /** Runs when the screen is destroyed. */
    public void releaseResources() {
    }

    /** Back from the title bar: the soft keyboard is closed first. */
    public void onBack() {
        View focus = getCurrentFocus();
        // Without a focused view there is no window token to pass, so the keyboard is left alone.
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        // Subclass cleanup runs before super.onDestroy, so it still sees the activity before the
        // parent tears it down.
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // With no call in progress, nothing is reopened.
        if (EaseCallKit.getInstance().getCallState() == EaseCallState.CALL_IDLE) {
            return;
        }
        if (!EaseCallFloatWindow.getInstance(getApplicationContext()).isShowing()) {
            Intent intent;
            // Conference calls reopen the multi-party screen, and any other call type opens the
            // video call screen. FLAG_ACTIVITY_NEW_TASK is added because the application context,
            // not this activity, starts it.
            if (EaseCallKit.getInstance().getCallType() == EaseCallType.CONFERENCE_CALL) {
                intent = new Intent(getApplicationContext(), EaseMultipleVideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
            } else {
                intent = new Intent(getApplicationContext(), EaseVideoCallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
            }
        }
    }
}
