/*
 * Flow layout: children are placed left to right and wrapped onto a new row when the next one
 * would pass the right padding, with 8 dp between children and between rows. onMeasure and
 * onLayout walk the children with the same wrap rule, so the height found while measuring matches
 * the rows laid out. Children that are GONE are skipped in both.
 */
package com.calnovex.cms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, wrapping to the next row when a row is full (keyword tags).
 */
public class WordWrapView extends ViewGroup {
    private final int spacing;

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A wrap happens only when the row already holds a child, so a child wider than the
            // row gets a row of its own instead of leaving an empty one. Example: width 300, no
            // padding, 8 px spacing and children 120 wide: the first two end at x 128 and 256, and
            // the third (256+120 > 300) starts a new row.
            if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The width is the spec size as given. The height ends after the last row, so with no
        // visible children it is just the vertical padding.
        setMeasuredDimension(width, y + rowHeight + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // This must stay the same test as in onMeasure, or children would be placed in rows
            // the measured height doesn't allow for.
            if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
