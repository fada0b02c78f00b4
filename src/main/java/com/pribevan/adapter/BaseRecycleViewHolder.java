package com.pribevan.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row: finds its views by id once and keeps them; the view type (its layout) it was made
 * for.
 */
public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    protected final int viewType;

    public BaseRecycleViewHolder(@NonNull View itemView) {
        this(itemView, 0);
    }

    public BaseRecycleViewHolder(@NonNull View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (T) v;
    }

    public BaseRecycleViewHolder setText(int id, CharSequence text) {
        View v = getView(id);
        if (v instanceof TextView) ((TextView) v).setText(text);
        return this;
    }

    public BaseRecycleViewHolder setImageRes(int id, int resId) {
        View v = getView(id);
        if (v instanceof ImageView) ((ImageView) v).setImageResource(resId);
        return this;
    }
}
