/*
 * Builds the placeholder for the news list and sizes its banner so that the banner's height
 * follows its width. The width is the screen width minus horizontal insets, and a fraction
 * resource sets the ratio of height to width. The banner is found once in the constructor and can
 * be read later through getViewBanner.
 */
package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pribevan.utils.DensityUtil;
import com.pribevan.xsb_news.R;

public class NewsListPlaceholderView extends ConstraintLayout {
    View viewBanner;

    public View getViewBanner() {
        return viewBanner;
    }

    public NewsListPlaceholderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.news_list_layout_placeholder_view, this, true);
        viewBanner = findViewById(R.id.viewBanner);
        // The banner width is DensityUtil.getScreenWidth(context) minus twice DensityUtil.dip2px(context, 15).
        int width = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 15) * 2;
        // With base and pbase both 1, getFraction returns the resource's raw ratio. For example, a
        // ratio of 0.5 with a width of 1050 px would give a height of 525 px.
        float fraction = getResources().getFraction(R.fraction.news_list_header_fraction, 1, 1);
        // The int cast drops the fractional pixel, so the height rounds down.
        int height = (int) (width * fraction);
        // The cast works only if the banner's layout params are ConstraintLayout.LayoutParams; any
        // other parent type would throw a ClassCastException here.
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) viewBanner.getLayoutParams();
        layoutParams.height = height;
        // The height is changed on the params object, and setting the params back applies the new
        // size.
        viewBanner.setLayoutParams(layoutParams);

    }
}
