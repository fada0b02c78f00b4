/*
 * Builds a search box in code: a LinearLayout holding one gray, centered hint text on a light,
 * rounded background.
 */
package com.calnovex.cms.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The search box at the top of a list; tapping it opens the search screen.
 */
public class SearchBar extends LinearLayout {

    public SearchBar(Context context) {
        super(context);
        // Converts 8dp to pixels once, and every spacing below is a multiple of it. At density 3,
        // pad is 24px, so the outer side padding is 48px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(pad * 2, pad, pad * 2, pad);
        TextView hint = new TextView(context);
        hint.setText("搜索");
        hint.setTextColor(Color.GRAY);
        hint.setGravity(Gravity.CENTER);
        hint.setPadding(pad, pad, pad, pad);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.parseColor("#f0f0f0"));
        // The corner radius is twice the base unit, 16dp.
        box.setCornerRadius(pad * 2);
        hint.setBackground(box);
        // The hint fills the bar's width, so its rounded box stretches edge to edge inside the
        // outer padding.
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
