/*
 * Snaps lists that scroll horizontally to their start instead of LinearSnapHelper's centre.
 * findSnapView picks the child whose decorated start lies nearest the list's padded start.
 * calculateDistanceToFinalSnap returns how far to scroll to bring that start there. Both methods
 * use one cached horizontal OrientationHelper. Layouts that don't scroll horizontally fall back to
 * the parent's choice of view and get a zero distance.
 */
package com.pribevan.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that the nearest row lines up with the list's start (not its centre).
 */
public class StartSnapHelper extends LinearSnapHelper {
    private OrientationHelper horizontal;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = helper(layoutManager);
            // Positive when the view starts right of the padded start: a start at 120 px with 16
            // px of padding scrolls 104 px.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollHorizontally()) return super.findSnapView(layoutManager);
        OrientationHelper helper = helper(layoutManager);
        View closest = null;
        // Starts at MAX_VALUE so the first child always wins. With no children the result is null,
        // and nothing is snapped.
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        // The helper is rebuilt when a different layout manager comes in, because each helper
        // measures through the manager it was made for.
        if (horizontal == null || horizontal.getLayoutManager() != layoutManager) {
            horizontal = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontal;
    }
}
