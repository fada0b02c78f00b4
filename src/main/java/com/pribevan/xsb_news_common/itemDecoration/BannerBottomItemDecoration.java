/*
 * Sets a right-hand gap of space pixels on each RecyclerView item except the adapter's last one.
 */
package com.pribevan.xsb_news_common.itemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given pixels after every item but the last of a horizontal row.
 */
public class BannerBottomItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public BannerBottomItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // For example, with 5 items, positions 0 to 3 get the gap and position 4 gets 0. If there
        // is no adapter, last is false, so every item gets the gap.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        // Only the right offset is set; top, left and bottom stay 0.
        outRect.set(0, 0, last ? 0 : space, 0);
    }
}
