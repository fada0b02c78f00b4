package com.pribevan.xsb_news_common.widget;

import android.content.Context;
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
}
