// Stand-in for the zhpan indicator library: a page indicator that the banner keeps at the current page.
package com.zhpan.indicator.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BaseIndicatorView extends View {
    private int pageSize;
    private int currentPosition;
    private int normalColor = 0x88FFFFFF;
    private int checkedColor = 0xFFFFFFFF;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseIndicatorView(Context context) {
        this(context, null);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        // The checked dot jumps at once and scroll offsets are never followed, unlike the
        // library's indicators, which slide between pages.
        currentPosition = position;
        invalidate();
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (pageSize * 14 * d), widthMeasureSpec), resolveSize((int) (8 * d), heightMeasureSpec));
    }

    /** Draws one dot a page, the current one in the checked colour (subclasses draw their own). */
    @Override
    protected void onDraw(Canvas canvas) {
        if (getClass() != BaseIndicatorView.class) return;
        float d = getResources().getDisplayMetrics().density, r = 3 * d, step = 14 * d;
        float left = (getWidth() - pageSize * step) / 2 + step / 2;
        for (int i = 0; i < pageSize; i++) {
            paint.setColor(i == currentPosition ? checkedColor : normalColor);
            canvas.drawCircle(left + i * step, getHeight() / 2f, r, paint);
        }
    }
}
