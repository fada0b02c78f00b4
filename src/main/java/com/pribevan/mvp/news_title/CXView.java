package com.pribevan.mvp.news_title;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A title-bar item showing the configured title in a bold style: style 1 light text (over a dark
 * banner), other styles dark text.
 */
public class CXView extends AppCompatTextView {
    private MainTabTitleBean mainTabTitleBean;

    public CXView(Context context) {
        this(context, null);
    }

    public CXView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    public void setMainTabTitleBean(MainTabTitleBean bean) {
        mainTabTitleBean = bean;
        setText(bean == null ? null : bean.title_name);
    }

    public void initView(int style) {
        setTextColor(style == 1 ? Color.WHITE : Color.BLACK);
    }
}
