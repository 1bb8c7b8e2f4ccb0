/*
 * Base view holder for expandable group rows: a click on the holder is passed to an optional
 * group-click listener along with the holder's adapter position.
 */
package grouplist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;

public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public OnGroupClickListener clickListener;

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onClick(View view) {
        if (clickListener != null) {
            clickListener.onGroupClick(getAdapterPosition());
        }
    }

    public void setOnGroupClickListener(OnGroupClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
