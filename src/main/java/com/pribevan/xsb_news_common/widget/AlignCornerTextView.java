package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The title of a news row: text whose leading tag (a rounded label) lines up with the first line.
 * disableSpannable makes it show its text as plain characters.
 */
public class AlignCornerTextView extends AppCompatTextView {
    private boolean spannable = true;

    public AlignCornerTextView(Context context) {
        super(context);
    }

    public AlignCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignCornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void disableSpannable() {
        spannable = false;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(!spannable && text != null ? text.toString() : text, type);
    }
    /**
     * The title with its tag (may be null) before it, drawn as a small rounded label in the theme
     * colour on the first line.
     */
    public void setText(CharSequence title, String tag) {
        if (TextUtils.isEmpty(tag) || !spannable) {
            setText(title);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(tag).append(" ");
        text.setSpan(new TagSpan(getResources().getColor(com.pribevan.xsb_news_common.R.color.color_normal_theme), getTextSize() * 0.75f),
                0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (title != null) text.append(title);
        setText(text);
    }

    /** The title with an icon (a drawable resource, 0 for none) before its first line. */
    public void setText(CharSequence title, int iconRes) {
        if (iconRes == 0) {
            setText(title);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder("  ");
        android.graphics.drawable.Drawable icon = getResources().getDrawable(iconRes, null);
        int size = (int) getTextSize();
        icon.setBounds(0, 0, size, size);
        text.setSpan(new android.text.style.ImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (title != null) text.append(title);
        setText(text);
    }

    /** A rounded outline around the tag's letters, which are drawn smaller and centred on the line. */
    static class TagSpan extends ReplacementSpan {
        private final int color;
        private final float size;

        TagSpan(int color, float size) {
            this.color = color;
            this.size = size;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint p = new Paint(paint);
            p.setTextSize(size);
            return (int) (p.measureText(text, start, end) + size);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint p = new Paint(paint);
            p.setTextSize(size);
            float width = p.measureText(text, start, end) + size * 0.8f;
            float centre = (top + bottom) / 2f;
            RectF box = new RectF(x, centre - size * 0.7f, x + width, centre + size * 0.7f);
            p.setColor(color);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(Math.max(1f, size / 12f));
            canvas.drawRoundRect(box, size * 0.25f, size * 0.25f, p);
            p.setStyle(Paint.Style.FILL);
            Paint.FontMetrics fm = p.getFontMetrics();
            canvas.drawText(text, start, end, x + size * 0.4f, centre - (fm.ascent + fm.descent) / 2f, p);
        }
    }
}
