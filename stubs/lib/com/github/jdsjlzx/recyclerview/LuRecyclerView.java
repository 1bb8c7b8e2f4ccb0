// Stand-in for com.github.jdsjlzx:LRecyclerView (not served): a RecyclerView with a load-more footer.
// When the list is scrolled to its last item, load more is enabled and the list is not at its end
// (setNoMore), onLoadMore() is called once; the next call waits for refreshComplete or setNoMore.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.view.LoadingFooter;

public class LuRecyclerView extends RecyclerView {

    private final LoadingFooter footView;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean noMore;
    private boolean loading;

    public LuRecyclerView(@NonNull Context context) { this(context, null); }

    public LuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) { this(context, attrs, 0); }

    public LuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        footView = new LoadingFooter(context);
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The footer row (a LoadingFooter) whose hints callers may set. */
    public View getFootView() { return footView; }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LuRecyclerViewAdapter) {
            ((LuRecyclerViewAdapter) adapter).setFootView(footView, loadMoreEnabled);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) { onLoadMoreListener = listener; }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) loading = false;
        if (getAdapter() instanceof LuRecyclerViewAdapter) {
            LuRecyclerViewAdapter adapter = (LuRecyclerViewAdapter) getAdapter();
            if (adapter.isFooterShown() != enabled) adapter.setFootView(footView, enabled);
        }
    }

    /** true: the list holds everything; the footer shows the no-more hint and load more stops. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        footView.setState(noMore ? LoadingFooter.State.NoMore : LoadingFooter.State.Normal);
    }

    /** A page has arrived (pageSize items): load more may be called again. */
    public void refreshComplete(int pageSize) {
        loading = false;
        if (!noMore) footView.setState(LoadingFooter.State.Normal);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dx != 0 || dy != 0) checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) checkLoadMore();
    }

    private void checkLoadMore() {
        Adapter<?> adapter = getAdapter();
        if (onLoadMoreListener == null || !loadMoreEnabled || noMore || loading || adapter == null) return;
        int last = adapter.getItemCount() - 1;
        if (adapter instanceof LuRecyclerViewAdapter && ((LuRecyclerViewAdapter) adapter).isFooterShown()) last--;
        if (last < 0) return;
        LayoutManager lm = getLayoutManager();
        boolean atEnd = lm instanceof LinearLayoutManager
                ? ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= last
                : !canScrollVertically(1);
        if (!atEnd) return;
        loading = true;
        footView.setState(LoadingFooter.State.Loading);
        onLoadMoreListener.onLoadMore();
    }
}
