/*
 * Callback that ItemAdapter calls with the tapped row view and its current adapter position.
 */
package adapter;

import android.view.View;

/** A tap on one row of an ItemAdapter list. */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
