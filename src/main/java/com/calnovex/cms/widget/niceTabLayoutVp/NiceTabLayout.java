package com.calnovex.cms.widget.niceTabLayoutVp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The sub-column tab bar of the news tab (its pager adapter supplies tab icons).
 */
public class NiceTabLayout extends HorizontalScrollView {
    /** 1: sub-columns after the first get their own background colour. */
    public static int isChangeSubColumnColorInt = 0;

    public NiceTabLayout(Context context) {
        super(context);
    }

    public NiceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A pager adapter whose tabs have icons (a resource or a URL). */
    public interface IconTabProvider {
        int getPageIconResId(int position);

        String getPageIconResUrl(int position);
    }
}
