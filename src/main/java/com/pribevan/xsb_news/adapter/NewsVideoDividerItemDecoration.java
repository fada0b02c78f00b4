package com.pribevan.xsb_news.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of the video strips and grids (video album, camera positions): in a horizontal strip
 * {@code space} between the cards; in a vertical list {@code space} between the rows, and in a
 * grid with {@code grid} true also between the columns.
 */
public class NewsVideoDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int space;
    private final boolean grid;

    /**
     * @param orientation RecyclerView.HORIZONTAL (0) or VERTICAL (1)
     * @param space       the gap in pixels
     * @param grid        the list is a grid: columns get the gap too
     */
    public NewsVideoDividerItemDecoration(Context context, int orientation, int space, boolean grid) {
        this.orientation = orientation;
        this.space = space;
        this.grid = grid;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(position == 0 ? 0 : space, 0, 0, 0);
            return;
        }
        int spans = 1;
        if (grid && parent.getLayoutManager() instanceof GridLayoutManager) {
            spans = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spans;
        outRect.left = column * space / spans;
        outRect.right = space - (column + 1) * space / spans;
        outRect.top = position < spans ? 0 : space;
    }
}
