/*
 * A RecyclerView that gives itself a horizontal, non-reversed linear layout manager in its
 * constructor, so only an adapter of tabs has to be supplied.
 */
package com.pribevan.xsb_service.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The row of service category tabs, scrolling sideways.
 */
public class ServiceTabLayout extends RecyclerView {
    public ServiceTabLayout(Context context) {
        this(context, null);
    }

    public ServiceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }
}
