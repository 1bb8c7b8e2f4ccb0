// Stand-in for com.github.jdsjlzx:LRecyclerView (not served): the list with pull-to-refresh and load
// more. Load more works as in LuRecyclerView. The app refreshes through SwipeRefreshLayout and
// switches the list's own pull header off, so no pull header is drawn; the switch is kept.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * In the library, LRecyclerView and LuRecyclerView are separate RecyclerView subclasses; here
 * LRecyclerView inherits all its behaviour from LuRecyclerView.
 */
public class LRecyclerView extends LuRecyclerView {

    private boolean pullRefreshEnabled = true;

    public LRecyclerView(@NonNull Context context) { super(context); }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) { super(context, attrs); }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    /**
     * In the library this shows or hides the pull-refresh header; here the flag is only stored and
     * nothing reads it, so calling it changes nothing.
     */
    public void setPullRefreshEnabled(boolean enabled) { pullRefreshEnabled = enabled; }
}
