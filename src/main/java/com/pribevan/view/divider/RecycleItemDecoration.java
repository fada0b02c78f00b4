/*
 * Gives every item except the first a gap of space pixels on one side, so the gaps fall only
 * between items. In a grid, an item gets a left gap unless it starts a row and a top gap unless it
 * is in the first row. A horizontal linear list gets left gaps; any other layout gets top gaps.
 */
package com.pribevan.view.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap between the items of a list; in a grid, between columns too.
 */
public class RecycleItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public RecycleItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 gets no gap. So does RecyclerView.NO_POSITION (-1), which is returned for a
        // view that has no adapter position.
        if (position <= 0) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            int span = ((GridLayoutManager) lm).getSpanCount();
            // Columns are taken as position % span. With span 3, positions 3 and 6 start rows and
            // get no left gap, while positions 1 to 5 other than 3 get one.
            if (position % span != 0) outRect.left = space;
            if (position >= span) outRect.top = space;
        } else if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }
}
