package com.pribevan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view on a rounded solid background: rtv_radius, rtv_bgColor, rtv_strokeColor and
 * rtv_strokeWidth in layouts, setRoundBg and setRadios in code. Without a background colour it
 * keeps the background it was given.
 */
public class RoundTextView extends AppCompatTextView {
    private final GradientDrawable roundBg = new GradientDrawable();
    private boolean hasRoundBg;
    private boolean isFontAttachedToWindow = true;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        roundBg.setCornerRadius(a.getDimension(R.styleable.RoundTextView_rtv_radius, 0));
        if (a.hasValue(R.styleable.RoundTextView_rtv_strokeColor)) {
            roundBg.setStroke(a.getDimensionPixelSize(R.styleable.RoundTextView_rtv_strokeWidth, 1),
                    a.getColor(R.styleable.RoundTextView_rtv_strokeColor, 0));
            hasRoundBg = true;
        }
        if (a.hasValue(R.styleable.RoundTextView_rtv_bgColor)) {
            roundBg.setColor(a.getColor(R.styleable.RoundTextView_rtv_bgColor, 0));
            hasRoundBg = true;
        }
        a.recycle();
        if (hasRoundBg) setBackground(roundBg);
    }

    /** Fills the rounded background with a colour. */
    public void setRoundBg(int color) {
        roundBg.setColor(color);
        hasRoundBg = true;
        setBackground(roundBg);
    }

    /** Sets the corner radius in pixels. */
    public void setRadios(float radius) {
        roundBg.setCornerRadius(radius);
        if (hasRoundBg) setBackground(roundBg);
    }

    /** Whether the text font is refreshed when the view is attached (the default). */
    public void setIsFontAttachedToWindow(boolean isFontAttachedToWindow) {
        this.isFontAttachedToWindow = isFontAttachedToWindow;
    }

    public boolean isFontAttachedToWindow() {
        return isFontAttachedToWindow;
    }

    /** Shows text cut to maxLength characters, with an ellipsis when cut. */
    public void setText(CharSequence text, int maxLength) {
        if (text != null && maxLength >= 0 && text.length() > maxLength) {
            text = text.subSequence(0, maxLength) + "…";
        }
        setText(text);
    }
}
