/*
 * Draws the image as AppCompatImageView does, then strokes a circle over it whenever the border
 * has both a positive width and a nonzero color. The width and color come from the
 * civ_border_width and civ_border_color attributes and can be changed later through the setters,
 * which redraw at once.
 */
package com.pribevan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with an optional circular border (civ_border_width, civ_border_color, or
 * setBorderColor). The picture keeps the shape its loader gives it (GlideAppUtils.disCirclePlay
 * crops avatars round; list and banner pictures stay rectangular).
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        border.setStyle(Paint.Style.STROKE);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
            // Both default to 0, so a view without these attributes draws no border.
            border.setStrokeWidth(a.getDimension(R.styleable.CircleImageView_civ_border_width, 0));
            border.setColor(a.getColor(R.styleable.CircleImageView_civ_border_color, 0));
            a.recycle();
        }
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        border.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        super.onDraw(canvas);
        if (border.getStrokeWidth() > 0 && border.getColor() != 0) {
            // The circle fits the shorter side and is inset by half the stroke so the whole stroke
            // stays inside the view: a 100 by 80 px view with a 4 px border gets radius 40 - 2 =
            // 38.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - border.getStrokeWidth() / 2, border);
        }
    }
}
