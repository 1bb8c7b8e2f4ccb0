// Stand-in for com.github.jdsjlzx:LRecyclerView (not served): the wrapping adapter of LRecyclerView
// (header views via getHeaderViews()/getHeaderTypes(), footer, item taps), the same as LuRecyclerViewAdapter.
package com.github.jdsjlzx.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public class LRecyclerViewAdapter extends LuRecyclerViewAdapter {
    public LRecyclerViewAdapter(RecyclerView.Adapter<?> innerAdapter) {
        super(innerAdapter);
    }
}
