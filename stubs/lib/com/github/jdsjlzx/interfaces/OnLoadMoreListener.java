// Stand-in for com.github.jdsjlzx:LRecyclerView (not served): called when a list reaches its end.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
