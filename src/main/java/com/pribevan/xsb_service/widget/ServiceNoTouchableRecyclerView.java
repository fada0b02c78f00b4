package com.pribevan.xsb_service.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that does not scroll itself (it sits in a scrolling page); taps still reach its items.
 */
public class ServiceNoTouchableRecyclerView extends RecyclerView {
    public ServiceNoTouchableRecyclerView(Context context) {
        this(context, null);
    }

    public ServiceNoTouchableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }
}
