package com.pribevan.xsb_news.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same offsets around every item but the last.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final Rect space;

    public SpaceDecoration(Rect space) {
        this.space = new Rect(space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        if (adapter != null && position == adapter.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(space);
        }
    }
}
