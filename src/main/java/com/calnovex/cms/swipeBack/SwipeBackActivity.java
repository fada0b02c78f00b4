/*
 * Activity base that puts its content inside a SwipeBackLayout: the layout is created in onCreate
 * and attached in onPostCreate, which runs after onCreate, so content set during a subclass's
 * onCreate is already in the window when it is moved.
 */
package com.calnovex.cms.swipeBack;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A screen that the user can close by dragging it from the left edge.
 */
public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }
}
