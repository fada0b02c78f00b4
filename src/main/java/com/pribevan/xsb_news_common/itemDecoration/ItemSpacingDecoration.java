/*
 * Gives every RecyclerView item the same four offsets, taken from one Rect passed in when the
 * decoration is built.
 */
package com.pribevan.xsb_news_common.itemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same spacing (left, top, right, bottom) around every item.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * The Rect is kept by reference, not copied, so later changes to it show up in the offsets of
     * later layouts.
     */
    private final Rect spacing;

    public ItemSpacingDecoration(Rect spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(spacing);
    }
}
