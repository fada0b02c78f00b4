/*
 * A single-line TextView that runs its marquee forever and scrolls even without real focus.
 */
package com.calnovex.cms.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls (marquee) without needing focus.
 */
public class MarQueeTextView extends TextView {

    public MarQueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * The marquee only runs on a focused view. Always answering true keeps it scrolling.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
