/*
 * Builds one round swatch per entry of COLORS, and each swatch keeps its colour in its view tag. A
 * tap selects that swatch and then tells the listener. setColor redraws every swatch, so only the
 * one whose tag equals the chosen colour carries the grey ring.
 */
package com.tormenix.xsb_richEditText.colorpicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tormenix.xsb_richEditText.utils.Util;

/** A row of colour swatches; the current colour is ringed, and a tap tells the listener. */
public class ColorPickerView extends LinearLayout {
    private static final int[] COLORS = {0xFF333333, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA};
    private ColorPickerListener colorPickerListener;
    private int color = COLORS[0];

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = Util.dp2px(context, 30);
        int margin = Util.dp2px(context, 10);
        // Each swatch is 30dp square with a 10dp gap on its left, top and bottom, and the click
        // lambda captures its own colour c.
        for (int c : COLORS) {
            View swatch = new View(context);
            swatch.setTag(c);
            swatch.setOnClickListener(v -> {
                setColor(c);
                if (colorPickerListener != null) colorPickerListener.onPickColor(c);
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, 0, margin);
            addView(swatch, params);
        }
        setColor(color);
    }

    public void setColorPickerListener(ColorPickerListener colorPickerListener) {
        this.colorPickerListener = colorPickerListener;
    }

    /**
     * Called from code, this only moves the ring and does not notify the listener; a colour not in
     * COLORS leaves every swatch without a ring.
     */
    public void setColor(int color) {
        this.color = color;
        for (int i = 0; i < getChildCount(); i++) {
            View swatch = getChildAt(i);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor((int) swatch.getTag());
            if ((int) swatch.getTag() == color) shape.setStroke(Util.dp2px(getContext(), 3), 0xFFBDBDBD);
            swatch.setBackground(shape);
        }
    }
}
