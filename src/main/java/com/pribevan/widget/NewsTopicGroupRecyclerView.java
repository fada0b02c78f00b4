/*
 * Provides a RecyclerView whose touch handling is turned on by a flag. While the flag is off, it
 * never intercepts and never consumes touches, so it leaves the gestures to its children and
 * ancestors. While the flag is on, every dispatched event asks the parent not to intercept, and
 * RecyclerView's normal handling runs.
 */
package com.pribevan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NewsTopicGroupRecyclerView extends RecyclerView {
    /**
     * Off by default, so a new instance ignores touches until the setter is called with true.
     */
    private boolean needRequestDisallowInterceptTouchEvent = false;

    public NewsTopicGroupRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NewsTopicGroupRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (needRequestDisallowInterceptTouchEvent) {
            // The request is made on every event, including the first down. This keeps the parent
            // from taking the gesture partway through, and it needs a non-null parent, which means
            // the view must be attached.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (needRequestDisallowInterceptTouchEvent) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onInterceptTouchEvent(e);
        }
        // Returning false leaves the events to the child views.
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent e) {
        if (needRequestDisallowInterceptTouchEvent) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onTouchEvent(e);
        }
        // Returning false tells the parent that this view did not consume the event, so the event
        // passes back up.
        return false;
    }

    public void setNeedRequestDisallowInterceptTouchEvent(boolean needRequestDisallowInterceptTouchEvent) {
        this.needRequestDisallowInterceptTouchEvent = needRequestDisallowInterceptTouchEvent;
    }
}
