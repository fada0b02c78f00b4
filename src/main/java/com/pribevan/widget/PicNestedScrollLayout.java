package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The text panel under a gallery picture (title, caption, source), holding its scrolling caption;
 * the code binds it and asks nothing of it, so it is a plain frame.
 */
public class PicNestedScrollLayout extends FrameLayout {
    public PicNestedScrollLayout(Context context) {
        super(context);
    }

    public PicNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
