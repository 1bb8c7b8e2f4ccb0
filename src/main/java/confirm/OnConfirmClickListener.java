/*
 * Called by ConfirmDialog after it dismisses, with the confirm button as the view.
 */
package confirm;

import android.view.View;

public interface OnConfirmClickListener {
    void onConfirmClick(View view);
}
