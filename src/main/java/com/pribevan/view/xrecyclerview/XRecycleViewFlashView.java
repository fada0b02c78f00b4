/*
 * An AppCompatImageView with only the two standard constructors and no behaviour of its own, so it
 * can be used both from layouts and from code.
 */
package com.pribevan.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The refresh indicator image of a list header.
 */
public class XRecycleViewFlashView extends AppCompatImageView {
    public XRecycleViewFlashView(Context context) {
        super(context);
    }

    public XRecycleViewFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
