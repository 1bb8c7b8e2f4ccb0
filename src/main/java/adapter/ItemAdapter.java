/*
 * Binds a plain list to RecyclerView rows: each row inflates layoutId, shows the item's string
 * form when the row is a TextView, and reports taps to one optional ItemClickListener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Rows of layoutId showing each item's text (the row view is a TextView). */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must name a valid layout before the first row is inflated.
     */
    public int layoutId;
    public List items;
    private ItemClickListener listener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView instanceof TextView) {
            ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it follows moves made since binding; taps do
            // nothing while no listener is set.
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
