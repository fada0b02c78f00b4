package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The like-effect layer of the live page (zan_view), drawn over the page; the code binds it and
 * asks nothing of it, so it is a plain transparent view.
 */
public class ChristmasView extends View {
    public ChristmasView(Context context) {
        super(context);
    }

    public ChristmasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
