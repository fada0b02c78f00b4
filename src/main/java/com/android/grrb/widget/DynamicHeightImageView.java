/*
 * An image view whose height is its width times a ratio set in code. A ratio of zero or below
 * falls back to normal image measuring.
 */
package com.android.grrb.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 高度随宽度按比例变化的图片，比例为 0 时按普通图片测量
 */
public class DynamicHeightImageView extends AppCompatImageView {
    private double mHeightRatio;

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(double ratio) {
        // Only a changed ratio triggers a new layout pass.
        if (ratio != mHeightRatio) {
            mHeightRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeightRatio > 0.0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height is truncated: width 300 and ratio 0.75 give 225. The width is taken from
            // the spec whatever its mode.
            setMeasuredDimension(width, (int) (width * mHeightRatio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
