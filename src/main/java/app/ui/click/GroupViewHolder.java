/*
 * Group header holder whose name, arrow and total views are assigned by the adapter after
 * construction and filled when binding.
 */
package app.ui.click;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class GroupViewHolder extends grouplist.GroupViewHolder {

    public TextView genreName;
    public ImageView arrowView;
    public TextView totalView;

    public GroupViewHolder(View v) {
        super(v);
    }
}
