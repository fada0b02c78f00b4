/*
 * Wraps an activity's content so a ViewDragHelper can drag it rightwards from the left edge.
 * attachToActivity moves the decor view's first child into this layout and puts the layout in the
 * decor view; before that, content is null and nothing can be captured. Touches reach the helper
 * only while the gesture is enabled, computeScroll keeps the settle animation running, and a
 * release sends the content back to 0 or to its full width, where the activity finishes with no
 * transition.
 */
package com.calnovex.cms.swipeBack;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a screen's content; dragging it from the left edge past a third of its width finishes
 * the screen.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    /**
     * Share of the width the content must pass on release to be sent off-screen, e.g. more than
     * 360 px on a 1080 px wide view.
     */
    private static final float FINISH_FRACTION = 1 / 3f;
    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private boolean enable = true;
    private int edgeFlags = EDGE_LEFT;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /** Which edges start a drag (1 = left). */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /** Moves the activity's content into this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // The child has to leave the decor view before it is added here, since a view can have
        // only one parent.
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable || edgeFlags == 0) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the moved content is captured, and only when the pointer went down on the left
            // edge, whatever edgeFlags holds.
            return child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and its own width, so it never moves left of its home
            // position.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Full width reached: finish once, guarded by isFinishing, with the exit animation
            // turned off.
            if (left >= changedView.getWidth() && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            // Target is full width when the content is past a third of its width, or is off its
            // home and moving right faster than 1000 px/s; otherwise 0. E.g. width 900: left 301
            // settles at 900, left 200 moving at 500 px/s goes back to 0.
            int left = releasedChild.getLeft() > width * FINISH_FRACTION || xvel > 0 && releasedChild.getLeft() > 0 && xvel > 1000 ? width : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
