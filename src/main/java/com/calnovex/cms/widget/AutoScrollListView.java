package com.calnovex.cms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The paper's article list, which the screen scrolls to the selected article.
 */
public class AutoScrollListView extends ListView {

    public AutoScrollListView(Context context) {
        super(context);
    }

    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
