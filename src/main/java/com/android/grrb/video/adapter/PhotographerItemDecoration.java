/*
 * Insets every item by the same amount on all four sides, whatever its position, so neighbouring
 * items end up the full space apart.
 */
package com.android.grrb.video.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格项四周的间距（px 的一半留在每边）
 */
public class PhotographerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public PhotographerItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The halving is integer division: a space of 15 gives 7 on each side, so neighbours sit
        // 14 px apart.
        outRect.set(mSpace / 2, mSpace / 2, mSpace / 2, mSpace / 2);
    }
}
