/*
 * Clips the image drawing to a rectangle covering the whole view, with corners of 4 dp radius.
 */
package com.calnovex.cms.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners.
 */
public class NewUIRoundImageView extends ImageView {
    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public NewUIRoundImageView(Context context) {
        this(context, null);
    }

    public NewUIRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewUIRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is recomputed from the density on every draw; at density 3 the corners are 12
        // px.
        float radius = 4 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore confine the clip to this view's own image drawing, so later drawing on
        // the canvas is not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
