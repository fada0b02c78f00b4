/*
 * An edit box that reads the same attributes as the rounded text view. A rounded background is
 * built only when a background colour is given, with a stroke added only when a stroke colour is
 * given. Without a background colour it keeps the normal edit-box background.
 */
package com.pribevan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit box on a rounded solid background (the RoundTextView attributes).
 */
public class RoundEditTextView extends AppCompatEditText {
    public RoundEditTextView(Context context) {
        this(context, null);
    }

    public RoundEditTextView(Context context, AttributeSet attrs) {
        // Passes the platform edit-text style attribute so the usual edit-box look still applies.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RoundEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        if (a.hasValue(R.styleable.RoundTextView_rtv_bgColor)) {
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(a.getDimension(R.styleable.RoundTextView_rtv_radius, 0));
            bg.setColor(a.getColor(R.styleable.RoundTextView_rtv_bgColor, 0));
            if (a.hasValue(R.styleable.RoundTextView_rtv_strokeColor)) {
                // The stroke width defaults to 1 px when only the stroke colour is set.
                bg.setStroke(a.getDimensionPixelSize(R.styleable.RoundTextView_rtv_strokeWidth, 1),
                        a.getColor(R.styleable.RoundTextView_rtv_strokeColor, 0));
            }
            setBackground(bg);
        }
        // The typed array is recycled after the last read.
        a.recycle();
    }

    /** The text's style: 0 normal, 1 bold (Typeface styles). */
    public void setText_style(int style) {
        // `Typeface.create` derives the new style from the current typeface, keeping its family.
        setTypeface(android.graphics.Typeface.create(getTypeface(), style));
    }
}
