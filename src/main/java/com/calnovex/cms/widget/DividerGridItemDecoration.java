/*
 * Adds divider space to the right of and below every RecyclerView cell, then paints the divider
 * into that space. Each cell gets a bottom strip and a right strip, sized by the drawable's
 * intrinsic width and height.
 */
package com.calnovex.cms.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given divider drawable right of and below each cell of a grid.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    /** With the theme's list divider. */
    public DividerGridItemDecoration(Context context) {
        this(context, listDivider(context));
    }

    /**
     * Reads the theme's listDivider from a one-entry TypedArray and recycles the array once the
     * drawable is taken.
     */
    private static Drawable listDivider(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        return divider;
    }

    /**
     * The context is not used. The divider must be non-null, because getItemOffsets and onDraw
     * call methods on it.
     */
    public DividerGridItemDecoration(Context context, Drawable divider) {
        this.mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves intrinsic width on the right and intrinsic height at the bottom of every item,
        // whatever its column or row.
        outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs one divider width past the child's right edge, which fills the
            // corner where the two strips meet. For example, with a 2x2 divider and a child at
            // left 0, right 100, bottom 200, the bounds are (0, 200, 102, 202).
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + mDivider.getIntrinsicWidth(),
                    child.getBottom() + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
            // The right strip spans only the child's own height, from child.getRight() to
            // child.getRight() + intrinsic width.
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + mDivider.getIntrinsicWidth(),
                    child.getBottom());
            mDivider.draw(c);
        }
    }
}
