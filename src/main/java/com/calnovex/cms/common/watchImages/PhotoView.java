package com.calnovex.cms.common.watchImages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A picture cell of a discussion (three pictures in a row), cropped to fill its square.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
