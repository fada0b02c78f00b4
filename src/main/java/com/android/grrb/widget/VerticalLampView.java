/*
 * A ViewFlipper subclass that adds no behaviour; its users set the flipping, animations and
 * interval.
 */
package com.android.grrb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * 竖向轮播的跑马灯
 */
public class VerticalLampView extends ViewFlipper {

    public VerticalLampView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
