package com.pribevan.xsb_news;

import androidx.viewpager.widget.ViewPager;

import com.pribevan.xsb_news.adapter.NewsTabPagerAdapter;

/**
 * A news page that hosts channel tabs in a pager (NewsFragment, NewsTitleTabFragment): its pages
 * find it through their parents and read its pager.
 */
public interface INewsFragment {
    NewsTabPagerAdapter getPagerAdapter();

    ViewPager getViewPager();

    /**
     * The index of the tab selected before the current one, or -1.
     */
    int getBeforeIndex();
}
