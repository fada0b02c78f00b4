/*
 * Supplies one full-page fragment per news item for a vertical video pager. Items with doc_type 8
 * get the live subclass and all others the plain video fragment. Each fragment receives the item,
 * its index and, on the first page only, a first-page flag as arguments. getItemPosition returns
 * POSITION_NONE, so notifyDataSetChanged rebuilds every page instead of reusing it. setPrimaryItem
 * records the page being shown so callers can reach it through getCurrentFragment.
 */
package com.pribevan.xsb_news.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pribevan.utils.Utils;
import com.pribevan.view.MultipleViewPager;
import com.pribevan.xsb_news.activity.NewsDetailVerticalLiveVideoFragment;
import com.pribevan.xsb_news.activity.NewsDetailVerticalVideoFragment;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

public class NewsDetailVerticalVideoViewPagerAdapter extends FragmentStatePagerAdapter {
    public static final String PosNewsBeanKey = "PosNewsBeanKey";
    public static final String NewsBeanKey = "NewsBeanKey";
    public static final String FirstPosNewsBeanKey = "FirstPosNewsBeanKey";
    /**
     * Set directly by callers; getCount tolerates null through Utils.size, but getItem reads it
     * without a check.
     */
    public List<NewsBean> data;
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    NewsDetailVerticalVideoFragment currentFragment;
    MultipleViewPager vvp_video;

    public NewsDetailVerticalVideoViewPagerAdapter(FragmentManager fm, MultipleViewPager viewPager) {
        super(fm);
        vvp_video = viewPager;
    }

    @Override
    public int getCount() {
        return Utils.size(data);
    }

    public NewsDetailVerticalVideoFragment getCurrentFragment() {
        return currentFragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        NewsBean newsBean = data.get(position);
        NewsDetailVerticalVideoFragment videoFragment = null;
        if (newsBean.doc_type == 8) {//直播
            videoFragment = new NewsDetailVerticalLiveVideoFragment();
        } else {
            videoFragment = new NewsDetailVerticalVideoFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(NewsBeanKey, newsBean);
        // Other positions carry no such key, so reading it there yields the Bundle default of
        // false.
        if (position == 0)
            bundle.putBoolean(FirstPosNewsBeanKey, true);
        bundle.putInt(PosNewsBeanKey, position);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because getItem only creates NewsDetailVerticalVideoFragment or its live
        // subclass.
        currentFragment = (NewsDetailVerticalVideoFragment) object;
    }

    /**
     * 强制刷新
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
