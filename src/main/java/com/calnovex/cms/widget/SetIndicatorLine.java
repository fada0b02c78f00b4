/*
 * Resizes a TabLayout's tabs in place. Each tab gets equal weighted width and the given side
 * margins, which narrows the indicator drawn under it.
 */
package com.calnovex.cms.widget;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Narrows a TabLayout's indicator by giving each tab left and right margins (in dp).
 */
public class SetIndicatorLine {

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The first child is expected to be the strip holding the tab views. If it is not a
        // LinearLayout, nothing is changed.
        View strip = tabs.getChildAt(0);
        if (!(strip instanceof LinearLayout)) {
            return;
        }
        // The dp values are converted to pixels. For example, 10dp at density 3 gives 30px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, tabs.getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, tabs.getResources().getDisplayMetrics());
        LinearLayout llTab = (LinearLayout) strip;
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so the margins alone decide the tab's inset.
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 shares the strip width equally among all tabs before the
            // margins are taken off.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
