/*
 * Static helpers that start from any view inside a RecyclerView item, find the nearest enclosing
 * RecyclerView, and through it get the item's root view or its ViewHolder.
 */
package com.jcodecraeer.xrecyclerview;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

public class RecyclerViewAdapterUtils {

    /**
     * 私有化utils构造函数
     */
    private RecyclerViewAdapterUtils() {

    }

    /**
     * Walks up the parent chain recursively and returns the first RecyclerView ancestor, so nested
     * lists yield the innermost one; a null view, or a parent that is not a View, gives null.
     */
    @Nullable
    public static RecyclerView getParentRecyclerView(@Nullable View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof RecyclerView)
                return (RecyclerView) parent;
            else if (parent instanceof View)
                return getParentRecyclerView((View) parent);
        }

        return null;
    }

    @Nullable
    public static View getParentViewHolderItemView(@Nullable View view) {
        RecyclerView parent = getParentRecyclerView(view);
        return parent == null ? null : parent.findContainingItemView(view);
    }

    @Nullable
    public static RecyclerView.ViewHolder getViewHolder(@Nullable View view) {
        RecyclerView parent = getParentRecyclerView(view);
        return parent == null ? null : parent.findContainingViewHolder(view);
    }

}
