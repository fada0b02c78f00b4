package com.pribevan.xsb_main.maintab;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import android.widget.LinearLayout;

import com.pribevan.xsb_main.R;

/**
 * The bottom tab bar: tabs side by side, one checked at a time; white, or black while a full
 * screen page is shown.
 */
public class MainTabViewGroup extends LinearLayout {
    public MainTabViewGroup(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) getResources().getDimension(R.dimen.main_tab_bar_height));
        setBackground(false);
    }

    public void addTab(MainTabView tab) {
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public MainTabView getChildView(int index) {
        return (MainTabView) getChildAt(index);
    }

    /** Unchecks every tab but the clicked one. */
    public void onChildClick(MainTabView clicked) {
        for (int i = 0; i < getChildCount(); i++) {
            MainTabView tab = getChildView(i);
            if (tab != clicked) tab.setCheck(false);
        }
    }

    public void setBackground(boolean isBlack) {
        setBackgroundColor(isBlack ? Color.BLACK : Color.WHITE);
    }
}
