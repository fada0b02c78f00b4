/*
 * Holds barrage items and turns each one into a view. Subclasses supply a layout for each item and
 * a holder for each layout. createView inflates the layout, binds the item and sets the click
 * handler. addList appends items and notifies the single DataChangeListener, which is how the view
 * learns that it should start emitting.
 */
package com.android.grrb.widget.barragephoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕数据和视图：按 getItemLayout 填充每条弹幕，由 onCreateViewHolder 绑定；点击弹幕回调 listener
 */
public abstract class BarrageAdapter<T> {
    private final AdapterListener<T> mListener;
    private final Context mContext;
    /**
     * Only grows; the view reads items from it by index, and nothing here removes them.
     */
    private final List<T> mData = new ArrayList<>();
    private DataChangeListener mDataChangeListener;

    public BarrageAdapter(AdapterListener<T> listener, Context context) {
        mListener = listener;
        mContext = context;
    }

    public abstract int getItemLayout(T data);

    public abstract BarrageViewHolder<T> onCreateViewHolder(View item, int type);

    public void addList(List<T> list) {
        // Duplicates are kept, and the listener is notified even when the added list is empty.
        mData.addAll(list);
        if (mDataChangeListener != null) {
            mDataChangeListener.onDataAdded();
        }
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * 为一条弹幕创建并绑定视图
     */
    public View createView(ViewGroup parent, T data) {
        // The parent is used only for layout params; with attachToRoot false, the caller adds the
        // view itself.
        View item = LayoutInflater.from(mContext).inflate(getItemLayout(data), parent, false);
        // The layout id from getItemLayout is also the type given to onCreateViewHolder.
        BarrageViewHolder<T> holder = onCreateViewHolder(item, getItemLayout(data));
        holder.bind(data);
        item.setOnClickListener(v -> {
            if (mListener != null) {
                // Reports the holder built for this view together with its item; nothing happens
                // when no listener was supplied.
                mListener.onItemClick(holder, data);
            }
        });
        return item;
    }

    public void setDataChangeListener(DataChangeListener listener) {
        mDataChangeListener = listener;
    }

    public interface AdapterListener<T> {
        void onItemClick(BarrageViewHolder<T> holder, T item);
    }

    public interface DataChangeListener {
        void onDataAdded();
    }

    public abstract static class BarrageViewHolder<T> {
        protected final View itemView;

        public BarrageViewHolder(View itemView) {
            this.itemView = itemView;
        }

        protected abstract void onBind(T data);

        /**
         * Package-private so that only the adapter triggers binding.
         */
        void bind(T data) {
            onBind(data);
        }
    }
}
