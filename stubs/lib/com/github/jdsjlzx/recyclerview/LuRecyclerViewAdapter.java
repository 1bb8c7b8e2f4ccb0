// Stand-in for com.github.jdsjlzx:LRecyclerView (not served): wraps a RecyclerView adapter, adding
// header views before its items, the load-more footer after them and item taps.
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LuRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_FOOTER = 10001;

    private final RecyclerView.Adapter inner;
    /** Header views, shown in order; headerTypes holds one view type per header (10002, 10003...). */
    private final ArrayList<View> headerViews = new ArrayList<>();
    private final ArrayList<Integer> headerTypes = new ArrayList<>();
    private View footView;
    private boolean footerShown;
    private OnItemClickListener onItemClickListener;

    public LuRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        inner = innerAdapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { notifyDataSetChanged(); }
            @Override public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(start + getHeaderCount(), count); }
            @Override public void onItemRangeChanged(int start, int count, Object payload) { notifyItemRangeChanged(start + getHeaderCount(), count, payload); }
            @Override public void onItemRangeInserted(int start, int count) { notifyItemRangeInserted(start + getHeaderCount(), count); }
            @Override public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(start + getHeaderCount(), count); }
            @Override public void onItemRangeMoved(int from, int to, int count) { notifyDataSetChanged(); }
        });
    }

    public List<View> getHeaderViews() { return headerViews; }

    public List<Integer> getHeaderTypes() { return headerTypes; }

    private int getHeaderCount() { return headerViews.size(); }

    public void setOnItemClickListener(OnItemClickListener listener) { onItemClickListener = listener; }

    /** Set by LuRecyclerView: its footer row, shown after the items while load more is enabled. */
    void setFootView(View view, boolean shown) {
        footView = view;
        footerShown = shown && view != null;
        notifyDataSetChanged();
    }

    boolean isFooterShown() { return footerShown; }

    @Override
    public int getItemCount() {
        return getHeaderCount() + inner.getItemCount() + (footerShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) return headerTypes.get(position);
        int p = position - getHeaderCount();
        if (p < inner.getItemCount()) return inner.getItemViewType(p);
        return TYPE_FOOTER;
    }

    private boolean isOwnType(int viewType) {
        return viewType == TYPE_FOOTER || headerTypes.contains(viewType);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View own = viewType == TYPE_FOOTER ? footView
                : headerTypes.contains(viewType) ? headerViews.get(headerTypes.indexOf(viewType)) : null;
        if (own == null) return inner.onCreateViewHolder(parent, viewType);
        if (own.getLayoutParams() == null) {
            own.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(own) { };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (isOwnType(holder.getItemViewType())) return;
        inner.onBindViewHolder(holder, position - getHeaderCount());
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int p = holder.getAbsoluteAdapterPosition() - getHeaderCount();
                if (p >= 0 && p < inner.getItemCount()) onItemClickListener.onItemClick(v, p);
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty() || isOwnType(holder.getItemViewType())) {
            onBindViewHolder(holder, position);
        } else {
            inner.onBindViewHolder(holder, position - getHeaderCount(), payloads);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!isOwnType(holder.getItemViewType())) inner.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            // headers and the footer take a whole row of a grid
            final GridLayoutManager grid = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isOwnType(getItemViewType(position))) return grid.getSpanCount();
                    return old.getSpanSize(position - getHeaderCount());
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView);
    }
}
