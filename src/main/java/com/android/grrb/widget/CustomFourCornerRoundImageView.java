/*
 * Clips the image to a rounded rectangle with 4dp corners before the normal draw.
 */
package com.android.grrb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 四角圆角图片（半径 4dp）
 */
public class CustomFourCornerRoundImageView extends AppCompatImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public CustomFourCornerRoundImageView(Context context) {
        super(context);
    }

    public CustomFourCornerRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused on every frame and reset first, so a size change replaces the old
        // outline instead of adding to it.
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        // Converts 4dp to pixels: on a screen with density 3, r is 12 px.
        float r = 4 * getResources().getDisplayMetrics().density;
        mPath.addRoundRect(mRect, r, r, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
