/*
 * Draws one horizontal line near the bottom of the view, with an upward triangular notch set in
 * from the left edge. The paint and an empty path are built once at construction, using the
 * TopicLine attributes. On every onDraw the vertex fields are recomputed from the current height
 * and measured width, and the path is then reset and rebuilt through them. Offsets given in dp go
 * through DisplayUtil.dip2px, so the notch keeps its dp size on any screen density.
 */
package com.calnovex.cms.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.calnovex.cms.util.DisplayUtil;
import com.fenrerix.jcrb.android.R;

public class TopicDiscussAddPicsLines extends View {
    private static final String TAG = TopicDiscussAddPicsLines.class.getSimpleName();
    private Paint mPaint;
    private Path mPath;

    /**
     * These starting coordinates are never drawn, because initData overwrites all ten before the
     * path is built.
     */
    private int startPositionX = 0;
    private int startPositionY = 40;

    private int startPositionLineToX1 = 100;
    private int startPositionLineToY1 = 40;

    private int startPositionLineToX2 = 120;
    private int startPositionLineToY2 = 4;

    private int startPositionLineToX3 = 140;
    private int startPositionLineToY3 = 40;

    private int startPositionLineToX4 = 0;
    private int startPositionLineToY4 = 40;

    private Context context;

    /**
     * Left offset, in dp, where the notch begins.
     */
    private int startPositionDp = 20;
    /**
     * The default colour, fully opaque, used when the attribute does not supply a colour.
     */
    private int LINE_COLOR = 0xFFBEBEBE;
    private int LINE_TRIANGLE_WIDTH = 10;//默认一个10dp的距离
    private int line_triangle_width;

    public TopicDiscussAddPicsLines(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init(attributeSet);
    }

    private void init(AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TopicLine);
        int lineColor = typedArray.getColor(0, LINE_COLOR);
        line_triangle_width = LINE_TRIANGLE_WIDTH;
        typedArray.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2f);
        mPaint.setColor(lineColor);
        mPath = new Path();
    }

    private void initData() {
        // The baseline sits 4dp above the bottom and the apex 2dp below the top, so the notch
        // spans nearly the full height.
        int line_triangle_height = getHeight() - DisplayUtil.dip2px(context, 4);
        startPositionX = 0;
        startPositionY = line_triangle_height;

        startPositionLineToX1 = DisplayUtil.dip2px(context, startPositionDp);
        startPositionLineToY1 = line_triangle_height;

        // Integer halving gives 10 / 2 = 5, so the apex is at 25dp and the notch runs from 20dp to
        // 30dp.
        startPositionLineToX2 = DisplayUtil.dip2px(context, startPositionDp + line_triangle_width / 2);
        startPositionLineToY2 = DisplayUtil.dip2px(context, 2);

        startPositionLineToX3 = DisplayUtil.dip2px(context, startPositionDp + line_triangle_width);
        startPositionLineToY3 = line_triangle_height;

        startPositionLineToX4 = getMeasuredWidth();
        startPositionLineToY4 = line_triangle_height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw because getHeight and getMeasuredWidth are set only after
        // layout and can change.
        initData();
        mPath.reset();
        mPath.moveTo(startPositionX, startPositionY);
        mPath.lineTo(startPositionLineToX1, startPositionLineToY1);
        mPath.lineTo(startPositionLineToX2, startPositionLineToY2);
        mPath.lineTo(startPositionLineToX3, startPositionLineToY3);
        mPath.lineTo(startPositionLineToX4, startPositionLineToY4);
        canvas.drawPath(mPath, mPaint);
    }
}
