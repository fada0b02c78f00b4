/*
 * Turns two abstract hooks, createItemView and bindItem, into the ItemViewBinder contract. Each
 * created view is wrapped in a BaseViewHolder. On every bind, click and long-click handlers are
 * attached to the row's root before the subclass fills it. The handlers read the listener fields
 * when a click happens, not at bind time. So setting or replacing a listener later also affects
 * rows already bound, and a null listener turns the click into a no-op.
 */
package com.pribevan.multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tormenix.xsb_richEditText.base.multitype.ItemViewBinder;

/**
 * @describe item 通用的 binder
 * 有更多需求可以继承[ItemViewBinder]直接写子类
 */
public abstract class ItemBinder<T> extends ItemViewBinder<T, BaseViewHolder> {

    private OnItemClickListener<T> clickListener;
    private OnItemLongClickListener<T> longClickListener;

    /**
     * 创建item布局view
     *
     * @param inflater     layoutInflater
     * @param parent       parent view
     * @return layout view
     */
    public abstract View createItemView(LayoutInflater inflater, ViewGroup parent);

    /**
     * 绑定item数据
     *
     * @param item   item 数据
     */
    public abstract void bindItem(@NonNull BaseViewHolder holder, @NonNull T item);


    /**
     * New handlers are created on each bind to capture the current item. A recycled holder
     * therefore reports the item it now shows, not the one it showed before.
     */
    private void bindListeners(final BaseViewHolder holder, final T item) {
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(holder, item);
                }
            }
        });
        holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    return longClickListener.onItemLongClick(holder, item);
                }
                // With no long-click listener, returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull T item) {
        // Listeners are set before bindItem. A subclass that sets its own click listener on the
        // root view inside bindItem replaces these.
        bindListeners(holder, item);
        bindItem(holder, item);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BaseViewHolder(createItemView(inflater, parent));
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.longClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(BaseViewHolder holder, T item);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(BaseViewHolder holder, T item);
    }

}
