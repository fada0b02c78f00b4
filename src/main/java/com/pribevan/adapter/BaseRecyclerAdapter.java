package com.pribevan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one item layout: each row is inflated from layoutId (or from its view type
 * when there is none), made into a holder by getViewHolder and filled by setViewData. A row click
 * goes to the item listener.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecycleViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> data = new ArrayList<>();
    protected int layoutId;
    protected OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public BaseRecyclerAdapter(List<T> data, int layoutId) {
        this.layoutId = layoutId;
        if (data != null) this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    /** Replaces the items and redraws the list. */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<T> more) {
        if (more == null || more.isEmpty()) return;
        if (!(data instanceof ArrayList)) data = new ArrayList<>(data);
        int start = data.size();
        data.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = layoutId != 0 ? layoutId : viewType;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        view.setOnClickListener(this::onItemClick);
        return getViewHolder(view, layout);
    }

    @SuppressWarnings("unchecked")
    protected VH getViewHolder(View view, int layout_id) {
        return (VH) new BaseRecycleViewHolder(view, layout_id);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T item = data.get(position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, item, holder.getAdapterPosition()));
        }
        setViewData(holder, item, position);
    }

    /** A row click: hands the item and position the row was bound with (its view tags) to the item listener. */
    @SuppressWarnings("unchecked")
    public void onItemClick(View view) {
        if (onItemClickListener == null || view == null) return;
        Object position = view.getTag(com.pribevan.xsb_news_common.R.id.xsb_view_tag_item_position);
        onItemClickListener.onItemClick(view, (T) view.getTag(com.pribevan.xsb_news_common.R.id.xsb_view_tag_item),
                position instanceof Integer ? (Integer) position : -1);
    }

    protected abstract void setViewData(VH holder, T data, int position);
}
