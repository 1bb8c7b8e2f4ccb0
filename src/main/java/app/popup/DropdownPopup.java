/*
 * Popup holding a RecyclerView list under an anchor view, with an arrow image that switches
 * between the expanded and collapsed drawables as the popup opens and closes. The adapter, list,
 * arrow and drawables must be set before setItems, showAsDropDown or dismiss is called.
 */
package app.popup;

import app.tasks.ViewUtils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.ItemAdapter;

import adapter.ItemClickListener;

public final class DropdownPopup extends PopupWindow {
    
    public int itemLayoutId;
    public int maxListHeight;
    public ImageView arrowView;
    public Drawable expandedDrawable;
    public Drawable collapsedDrawable;
    public ItemAdapter adapter;
    public RecyclerView recyclerView;
    public View contentRoot;
    public boolean dismissing;
    
    public final void setItems(List list) {
        adapter.layoutId = itemLayoutId;
        adapter.items = list;
        adapter.notifyDataSetChanged();
        // More than 8 items caps the list at maxListHeight so it scrolls; 8 or fewer, or a null
        // list, uses -2 (wrap content).
        recyclerView.getLayoutParams().height = list != null && list.size() > 8 ? maxListHeight : -2;
    }
    
    @Override
    public final void dismiss() {
        // Guards against re-entry while super.dismiss() runs, so a nested dismiss call returns at
        // once instead of resetting the arrow again.
        if (dismissing) {
            return;
        }
        arrowView.setImageDrawable(collapsedDrawable);
        ViewUtils.setVisible(arrowView, false);
        dismissing = true;
        super.dismiss();
        dismissing = false;
    }
    
    @Override
    public final void showAsDropDown(View view) {
        try {
            // On API 24 the popup is placed by hand just under the anchor: with the anchor's top
            // at y 300 in its window and a height of 48, it is shown at x 0, y 348.
            if (Build.VERSION.SDK_INT == 24) {
                int[] offsets = new int[2];
                view.getLocationInWindow(offsets);
                showAtLocation(view, 0, 0, offsets[1] + view.getHeight());
            } else {
                super.showAsDropDown(view);
            }
            dismissing = false;
            arrowView.setImageDrawable(expandedDrawable);
            ViewUtils.setVisible(arrowView, true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
    
    public void setOnItemClickListener(ItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
