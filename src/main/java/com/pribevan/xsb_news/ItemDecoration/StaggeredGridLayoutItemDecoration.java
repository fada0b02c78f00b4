package com.pribevan.xsb_news.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The two-column video list: {@code edge} on the outer sides, {@code space} between the
 * columns and {@code bottom} under each card.
 */
public class StaggeredGridLayoutItemDecoration extends RecyclerView.ItemDecoration {
    private final int edge;
    private final int space;
    private final int bottom;

    public StaggeredGridLayoutItemDecoration(int edge, int space, int bottom) {
        this.edge = edge;
        this.space = space;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            outRect.set(edge, 0, edge, bottom);
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) {
            // headers and footers span both columns and take no gaps
            outRect.set(0, 0, 0, 0);
            return;
        }
        boolean left = lp.getSpanIndex() == 0;
        outRect.set(left ? edge : space / 2, 0, left ? space / 2 : edge, bottom);
    }
}
