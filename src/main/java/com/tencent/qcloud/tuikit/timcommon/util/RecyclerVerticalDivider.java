/*
 * Item decoration that gives every row the same four-sided offsets, copied from the held Rect. The
 * Rect is kept by reference, so later changes to it apply to later layouts.
 */
package com.tencent.qcloud.tuikit.timcommon.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项四周按给定的 Rect 留白
 */
public class RecyclerVerticalDivider extends RecyclerView.ItemDecoration {
    private final Rect spacing;

    public RecyclerVerticalDivider(Rect spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(spacing);
    }
}
