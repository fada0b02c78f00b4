/*
 * Draws a round pick marker that is either an outlined ring or a filled disc carrying a tick or a
 * number. The last setter called picks the mode: setChecked switches to tick mode and
 * setCheckedNum to number mode. isChecked reads whichever mode is current, and onDraw follows it.
 */
package com.selrovel.xsb.imagepicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round check mark of a picked item: empty ring, filled with a tick, or filled with the item's number in the pick.
 */
public class CheckView extends View {
    /**
     * Sentinel for number mode meaning not picked; any other value, including 0, counts as
     * checked.
     */
    public static final int UNCHECKED = Integer.MIN_VALUE;
    private boolean countable;
    private boolean checked;
    private int checkedNum = UNCHECKED;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setChecked(boolean checked) {
        countable = false;
        this.checked = checked;
        invalidate();
    }

    public void setCheckedNum(int checkedNum) {
        countable = true;
        this.checkedNum = checkedNum;
        invalidate();
    }

    /**
     * In number mode the number alone decides, so setChecked(true) followed by
     * setCheckedNum(UNCHECKED) reads as unchecked.
     */
    public boolean isChecked() {
        return countable ? checkedNum != UNCHECKED : checked;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 2-pixel inset keeps the 3-pixel ring inside the view; a 48x40 view gives r = 18
        // around (24, 20).
        float r = Math.min(getWidth(), getHeight()) / 2f - 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (isChecked()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFD7000F);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(r);
            canvas.drawText(countable ? String.valueOf(checkedNum) : "✓", cx, cy + r / 3, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
