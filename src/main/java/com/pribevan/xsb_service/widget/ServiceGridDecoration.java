/*
 * Gives every cell the same insets: 6 dp left and right and half that above and below. Vertically
 * stacked cells therefore end up 6 dp apart, while neighbouring cells in a row end up 12 dp apart.
 */
package com.pribevan.xsb_service.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing round the cells of the three-column service grid.
 */
public class ServiceGridDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ServiceGridDecoration(Context context) {
        // Converts 6 dp to pixels, truncating; at density 2.75 this gives 16.5, stored as 16 px,
        // and space / 2 gives 8 px above and below.
        space = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(space, space / 2, space, space / 2);
    }
}
