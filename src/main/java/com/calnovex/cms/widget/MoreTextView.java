package com.calnovex.cms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

/**
 * A text folded to a number of lines; a tap shows all of it or folds it again.
 */
public class MoreTextView extends TextView implements View.OnClickListener {
    private int maxCollapsedLines = 3;
    private boolean expanded = false;
    private SparseBooleanArray collapsedStatus;
    private int position;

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

    /**
     * A list row's text: folded or not as collapsedStatus keeps it for the row's position. type is 1
     * when the row has more pictures than it shows (its caller shows a marker for them).
     */
    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position, int type) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        expanded = !collapsedStatus.get(position, true);
        setMaxLines(expanded ? Integer.MAX_VALUE : maxCollapsedLines);
        setText(text);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        if (collapsedStatus != null) {
            collapsedStatus.put(position, !expanded);
        }
        setMaxLines(expanded ? Integer.MAX_VALUE : maxCollapsedLines);
    }
}
