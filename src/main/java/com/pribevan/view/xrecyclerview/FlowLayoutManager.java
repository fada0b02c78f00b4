/*
 * Lays out all items in one pass in onLayoutChildren, filling rows left to right inside the
 * padding. A new row starts when the next item would pass the right edge, and each row is as tall
 * as its tallest item. The totalHeight recorded there bounds scrolling: scrollVerticallyBy moves
 * every child with offsetChildrenVertical and keeps scrollY between 0 and totalHeight minus the
 * view height. lineRows notes where each row starts.
 */
package com.pribevan.view.xrecyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out left to right and wraps to a new row when one does not fit (tags, keywords).
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private int totalHeight;
    private int scrollY;
    /** The position of the first item of each row, as last laid out. */
    private final List<Integer> lineRows = new ArrayList<>();

    public FlowLayoutManager() {
        // Auto-measure lets a wrap_content RecyclerView take its size from this manager's layout.
        setAutoMeasureEnabled(true);
    }

    public FlowLayoutManager(Context context) {
        this();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every layout detaches all views and then adds and measures every item again, not only
        // the visible ones.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        lineRows.clear();
        if (getItemCount() > 0) lineRows.add(0);
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child), h = getDecoratedMeasuredHeight(child);
            // The x > left test keeps an item wider than the row alone on its own row instead of
            // wrapping before it. Example with no padding and width 300: items 120, 120 and 120
            // put the third at x 240. Since 240 + 120 > 300 it wraps, giving lineRows [0, 2].
            if (x + w > getPaddingLeft() + width && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
                lineRows.add(i);
            }
            // Items are placed shifted up by the current scrollY, so a relayout keeps the scroll
            // position.
            layoutDecorated(child, x, y - scrollY, x + w, y + h - scrollY);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        totalHeight = y + rowHeight + getPaddingBottom();
        // Clamps scrollY into the new range and shifts children by the difference. Example:
        // scrollY 500 with totalHeight 800 and height 600 becomes 200, and the children move down
        // 300.
        int clamped = Math.max(0, Math.min(scrollY, totalHeight - getHeight()));
        offsetChildrenVertical(scrollY - clamped);
        scrollY = clamped;
    }

    public List<Integer> getLineRows() {
        return lineRows;
    }

    @Override
    public boolean canScrollVertically() {
        return totalHeight > getHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, totalHeight - getHeight());
        // Clamped to 0..max. Returning only the distance actually moved lets RecyclerView stop
        // flings and show edge effects at either end.
        int target = Math.max(0, Math.min(max, scrollY + dy));
        int moved = target - scrollY;
        scrollY = target;
        offsetChildrenVertical(-moved);
        return moved;
    }
}
