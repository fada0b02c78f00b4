package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer over a VR (panorama) video: it holds the panorama player's controls and takes the
 * taps that play or pause it.
 */
public class VrVideoExtraLayout extends FrameLayout {
    public VrVideoExtraLayout(Context context) {
        super(context);
    }

    public VrVideoExtraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
