package com.calnovex.cms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

/**
 * A text shown folded to three lines; a tap unfolds or folds it.
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded = false;
    private SparseBooleanArray collapsedStatus;
    private int position;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(this);
    }

    /** A list row's text: folded or not as collapsedStatus keeps it for the row's position. */
    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        expanded = !collapsedStatus.get(position, true);
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setText(text);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        if (collapsedStatus != null) {
            collapsedStatus.put(position, !expanded);
        }
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
