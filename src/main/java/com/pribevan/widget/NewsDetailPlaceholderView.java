/*
 * Inflates a fixed placeholder layout into a white, vertical LinearLayout, to be shown in place of
 * news detail content.
 */
package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pribevan.xsb_news.R;

/**
 * @描述: 新闻详情页的占位View
 */
public class NewsDetailPlaceholderView extends LinearLayout {
    View viewBanner;

    public NewsDetailPlaceholderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.white);
        // With attachToRoot true, the layout's views are added as children of this LinearLayout,
        // so they stack vertically on the white background.
        LayoutInflater.from(context).inflate(R.layout.news_detail_layout_placeholder_view, this,true);
    }
}
