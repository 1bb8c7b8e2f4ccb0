// Stand-in for com.github.jdsjlzx:LRecyclerView (not served): a tap on an item of a wrapped adapter.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    /** position is the item's position in the wrapped (inner) adapter. */
    void onItemClick(View view, int position);
}
