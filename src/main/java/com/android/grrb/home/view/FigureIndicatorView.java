/*
 * Draws a pager indicator as a row of flat bars, one per page, centered on the screen width. The
 * current page's bar uses the checked color and the others use the normal color. Bar sizes are
 * converted from dp at construction, and the screen width is read once at that time.
 */
package com.android.grrb.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import com.zhpan.indicator.base.BaseIndicatorView;

import core.view.seekbar.IndicatorUtils;

public class FigureIndicatorView extends BaseIndicatorView {
    private Paint paintNormal;
    private Paint paintChecked;
    private int itemWidth;
    private int itemHeight;
    private int marginRight;

    private int normalColor;
    private int checkedColor;
    private int widthPixels;

    public FigureIndicatorView(Context context) {
        this(context, null);
    }

    public FigureIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FigureIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are bars 25dp wide and 2dp tall with a 3dp gap; the setters replace these with
        // raw pixel values.
        itemWidth = dp2px(context, 25);
        itemHeight = dp2px(context, 2);
        marginRight = dp2px(context, 3);
        normalColor = Color.parseColor("#B6B4B7");
        checkedColor = Color.parseColor("#129DE2");

        //获取屏幕宽度
        widthPixels = context.getResources().getDisplayMetrics().widthPixels;

        paintNormal = new Paint();
        paintNormal.setStrokeWidth(1);

        paintChecked = new Paint();
        paintChecked.setStrokeWidth(1);

        // Applies the two colors to their paints, so it must run after both paints exist.
        setPaint();
    }

    public int dp2px(Context context, int dp) {
        return IndicatorUtils.dp2px(context, dp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //获取页面数量
        int pageSize = getPageSize();
        //指示器总长度
        int width = itemWidth * pageSize + (pageSize - 1) * marginRight;

        // If the row is wider than the screen, nothing is drawn at all.
        if (widthPixels < width) {
            Log.e("FigureIndicatorView", "条目的宽度大于屏幕的宽度");
            return;
        }

        //指示器最左边x的位置
        int indicatorLeft = (widthPixels - width) / 2;

        //每个条目在循环中的坐标判断
        for (int i = 0; i < pageSize; i++) {
            // Bar i starts i bar widths and i gaps to the right of the left edge, and spans from y
            // 0 down to itemHeight.
            int left = indicatorLeft + marginRight * i + itemWidth * i;
            canvas.drawRect(left, 0, left + itemWidth, itemHeight, i == getCurrentPosition() ? paintChecked : paintNormal);
        }
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setPaint() {
        paintNormal.setColor(normalColor);
        paintChecked.setColor(checkedColor);
    }
}
