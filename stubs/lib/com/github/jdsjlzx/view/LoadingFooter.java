// Stand-in for com.github.jdsjlzx:LRecyclerView (not served): the load-more footer row of
// LuRecyclerView/LRecyclerView (a spinner and a hint text).
package com.github.jdsjlzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingFooter extends LinearLayout {

    public enum State { Normal, Loading, NoMore, NetWorkError }

    private final ProgressBar progress;
    private final TextView text;
    private final int pad;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "已经全部加载完毕";
    private String noNetWorkHint = "网络不给力，请稍后再试";
    private State state = State.Normal;

    public LoadingFooter(Context context) { this(context, null); }

    public LoadingFooter(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        pad = (int) (12 * getResources().getDisplayMetrics().density);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        text.setPadding(pad / 2, 0, 0, 0);
        addView(progress);
        addView(text);
        setState(State.Normal);
    }

    public void setLoadingHint(String hint) { loadingHint = hint; setState(state); }

    public void setNoMoreHint(String hint) { noMoreHint = hint; setState(state); }

    public void setNoNetWorkHint(String hint) { noNetWorkHint = hint; setState(state); }

    /** Normal shrinks the row to nothing; the other states show their hint (Loading with the spinner). */
    public void setState(State state) {
        this.state = state;
        int p = state == State.Normal ? 0 : pad;
        setPadding(p, p, p, p);
        text.setVisibility(state == State.Normal ? GONE : VISIBLE);
        progress.setVisibility(state == State.Loading ? VISIBLE : GONE);
        text.setText(state == State.Loading ? loadingHint
                : state == State.NoMore ? noMoreHint
                : state == State.NetWorkError ? noNetWorkHint : "");
    }
}
