/*
 * Caches a list item's child views by id so repeated lookups skip findViewById. It also offers
 * chainable setters that fill ImageViews and TextViews through that cache.
 */
package com.pribevan.multitype;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @describe 通用的view holder，用于辅助 binder 快速构建
 * 如果有更多需求 建议直接集成[ViewHolder]来实现 否则可以直接用此holder即可
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps view id to the child view found under rootView.
     */
    private SparseArray<View> views;
    private View rootView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
        rootView = itemView;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 减少一次findViewById 因为findViewById本身也好性能
     * 把已经查找过得view缓存下来
     */
    public <T extends View> T getView(@IdRes int id) {
        // SparseArray.get returns null both for a missing key and for a stored null. So an id that
        // matches no view is searched again on every call.
        View view = views.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            // 查找结果即使为空也会缓存
            views.put(id, view);
        }
        // This is an unchecked cast. A mismatch between the caller's target type and the actual
        // view throws ClassCastException where the result is assigned.
        return (T) view;
    }

    /**
     * 设置图片
     */
    public BaseViewHolder setImage(@IdRes int viewId, @DrawableRes int drawableId) {
        ImageView view = getView(viewId);
        // An id that is not in the layout is skipped without error, and the chain continues.
        if (view != null) {
            view.setImageResource(drawableId);

        }
        return this;
    }

    /**
     * 设置 text
     *
     * @param viewId         TextView viewID
     * @param stringResource 设置文字 资源
     * @return this(方便链式调用)
     */
    public BaseViewHolder setTextRes(@IdRes int viewId, @StringRes int stringResource) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(stringResource);
        }
        return this;
    }

    /**
     * 设置 text
     *
     * @param viewId TextView viewID
     * @param text   设置文字
     * @return this(方便链式调用）
     */
    public BaseViewHolder setText(@IdRes int viewId, String text) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

}
