package com.pribevan.widget.underFloor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The page under the news list ("-1 floor"): it opens over the list and closes back; the outside
 * view (the tab bar of the list) hides while it is open.
 */
public class NewsUnderFloorView extends FrameLayout {
    private View outSideView;
    private boolean opened;

    public NewsUnderFloorView(Context context) {
        super(context);
    }

    public NewsUnderFloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOutSideView(View outSideView) {
        this.outSideView = outSideView;
    }

    public void open() {
        opened = true;
        setVisibility(VISIBLE);
        if (outSideView != null) outSideView.setVisibility(GONE);
    }

    public void close() {
        opened = false;
        setVisibility(GONE);
        if (outSideView != null) outSideView.setVisibility(VISIBLE);
    }

    public boolean isOpened() {
        return opened;
    }
}
