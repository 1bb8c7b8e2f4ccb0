package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Plain list adapter of DropdownPopup: each item is inflated from layoutId and shown by its
 * toString() in the row's TextView (the row itself or its first TextView child).
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
        View row = holder.itemView;
        TextView text = row instanceof TextView ? (TextView) row : null;
        if (text == null && row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount() && text == null; i++) {
                View child = ((ViewGroup) row).getChildAt(i);
                if (child instanceof TextView) text = (TextView) child;
            }
        }
        if (text != null) text.setText(String.valueOf(items.get(position)));
        row.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
