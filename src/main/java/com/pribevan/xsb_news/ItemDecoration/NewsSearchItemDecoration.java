package com.pribevan.xsb_news.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The gaps of the search screen's flowing words: {@code space} after each word and
 * {@code bottomSpace} under each line.
 */
public class NewsSearchItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int bottomSpace;

    public NewsSearchItemDecoration(int space, int bottomSpace) {
        this.space = space;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, space, bottomSpace);
    }
}
