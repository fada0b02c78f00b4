package com.pribevan.view.webview;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The black full-screen layer that holds a page's video while it plays full screen; it keeps the
 * touches from the page below.
 */
public class WebFullScreenContainer extends FrameLayout {
    public WebFullScreenContainer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
