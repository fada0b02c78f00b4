package com.calnovex.cms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text folded to a number of lines; a tap shows all of it or folds it again.
 */
public class MoreTextView extends TextView implements View.OnClickListener {
    private int maxCollapsedLines = 3;
    private boolean expanded = false;

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(maxCollapsedLines);
        setOnClickListener(this);
    }

    public void setMaxCollapsedLines(int lines) {
        maxCollapsedLines = lines;
        if (!expanded) {
            setMaxLines(lines);
        }
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : maxCollapsedLines);
    }
}
