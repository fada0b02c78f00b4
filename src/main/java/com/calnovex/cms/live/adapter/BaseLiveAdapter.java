/*
 * Subclasses give a row layout and fill each row in convert. The adapter keeps the list, swaps in
 * an empty-view row when the list is empty, and routes row taps to one listener.
 */
package com.calnovex.cms.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one layout over a list, shared by the live lists: new data, an empty view while the list
 * is empty, and row clicks.
 */
public abstract class BaseLiveAdapter<T> extends RecyclerView.Adapter<BaseLiveAdapter.Holder> {
    /**
     * View type for the placeholder row; normal rows use 0.
     */
    private static final int TYPE_EMPTY = 1;

    public interface OnItemClickListener {
        void onItemClick(BaseLiveAdapter adapter, View view, int position);
    }

    private final int layoutId;
    private int emptyLayoutId;
    private List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseLiveAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setNewData(List<T> data) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show after the
        // next notify; null becomes an empty list.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public void setEmptyView(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list shows one placeholder row if an empty layout was set, otherwise nothing:
        // an empty list with no layout gives 0 rows, and three items give 3.
        return data.isEmpty() && emptyLayoutId != 0 ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() ? TYPE_EMPTY : 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_EMPTY ? emptyLayoutId : layoutId;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        if (data.isEmpty()) {
            // The placeholder row has nothing to bind and takes no click.
            return;
        }
        convert(holder, data.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so it follows rows that moved since
                    // binding. The listener is also looked up then, so it can be set after
                    // binding.
                    onItemClickListener.onItemClick(BaseLiveAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
    }

    protected abstract void convert(Holder holder, T item);

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }

        /**
         * Unchecked cast: the caller's target type must match the view, or the assignment throws
         * ClassCastException.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            return (V) itemView.findViewById(id);
        }
    }
}
