// Stand-in for EaseIMKit's com.hyphenate.easeui.widget.EaseTitleBar: a title bar with a back
// button ("返回") and a title (set in code or by the layout attribute app:titleBarTitle).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.medical.R;

public class EaseTitleBar extends RelativeLayout {
    public interface OnBackPressListener {
        void onBackPress(View view);
    }

    /**
     * Nothing here takes this listener. EaseIMKit's title bar has setOnRightClickListener, which
     * reacts to taps on its right-hand view.
     */
    public interface OnRightClickListener {
        void onRightClick(View view);
    }

    private final TextView backView;
    private final TextView titleView;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_stub_title_bar, this, true);
        backView = findViewById(R.id.ease_stub_title_back);
        titleView = findViewById(R.id.ease_stub_title);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
        titleView.setText(a.getString(R.styleable.EaseTitleBar_titleBarTitle));
        a.recycle();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnBackPressListener(OnBackPressListener listener) {
        backView.setOnClickListener(listener == null ? null : listener::onBackPress);
    }
}
