/*
 * ViewPager subclass with no behaviour of its own; it declares only the attribute constructor, so
 * it is created by layout inflation.
 */
package vellavio.android.com.depends.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 首页视频条使用的 ViewPager
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
