/*
 * Scroll listener for a ListPopupWindow that, as soon as its list starts a touch scroll, runs the
 * popup's queued runnable r at once. It does this only when the popup's input method mode is not 2
 * and it has a content view.
 */
package androidx.appcompat.widget;

import android.os.Handler;
import android.widget.AbsListView;

public final class l1 implements AbsListView.OnScrollListener {
    public final ListPopupWindow a;

    public l1(ListPopupWindow popupWindow) {
        this.a = popupWindow;

    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Value 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL; idle and fling changes are ignored.
        if (i == 1) {
            ListPopupWindow popup = this.a;
            if (popup.z.getInputMethodMode() != 2) {
                if (popup.z.getContentView() != null) {
                    Handler handler = popup.v;
                    j1_2 resizeRunnable = popup.r;
                    // Dropping the posted copy first means the runnable runs once now rather than
                    // again later from the handler queue.
                    handler.removeCallbacks(resizeRunnable);
                    resizeRunnable.run();
                    return;
                }
                return;
            }
            return;
        }
    }
}
