package com.pribevan.xsb_news.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pribevan.xsb_news.fragment.NewsLocalNumberListFragment;
import com.pribevan.xsb_news_common.bean.NewsMoreLocalNumberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The local-number list screen's classifications, one page each (NewsLocalNumberListFragment,
 * which shows the classification's sub-classifications or its local numbers).
 */
public class NewsLocalNumberListPagerAdapter extends FragmentStatePagerAdapter {
    /** The tab bar draws pictures behind its titles; the pages leave room for it. */
    public boolean hasTitleImg;
    private final List<NewsMoreLocalNumberBean> data = new ArrayList<>();

    public NewsLocalNumberListPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setData(List<NewsMoreLocalNumberBean> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return NewsLocalNumberListFragment.getInstance(data.get(position), hasTitleImg, data.size());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).name;
    }
}
