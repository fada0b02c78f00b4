/*
 * Item decoration that reserves a thin strip under each row of a RecyclerView and paints it in one
 * colour. getItemOffsets gives every row the same bottom gap, and onDraw fills that gap between
 * the list's left and right padding. The colour, and whether the bottom row is painted, can be
 * changed after construction.
 */
package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的 1px 横线；drawLast 为 true 时最后一项下面也画
 */
public class RecyclerHoriDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private boolean drawLast;

    public RecyclerHoriDivider(Context context) {
        // Half the display density, rounded, but never below 1px: density 3 gives round(1.5) = 2,
        // and density 0.75 gives round(0.375) = 0, which is raised to 1.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
        paint.setColor(0xffe5e5e5);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDrawLast(boolean drawLast) {
        this.drawLast = drawLast;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            // The count covers only the children laid out now, so the row skipped is the bottom
            // one on screen; its gap is still reserved by getItemOffsets.
            if (i == count - 1 && !drawLast) break;
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }
}
