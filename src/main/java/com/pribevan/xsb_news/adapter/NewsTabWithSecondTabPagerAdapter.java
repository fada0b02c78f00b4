package com.pribevan.xsb_news.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pribevan.xsb_news.NewsTabFragmentFactory;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.bean.NewsTab;

import java.util.ArrayList;
import java.util.List;

/**
 * The second-level channels of a channel page (its app_nav), one channel page each; the first
 * shows the answer the parent already loaded.
 */
public class NewsTabWithSecondTabPagerAdapter extends FragmentPagerAdapter {
    private final List<NewsTab> tabs = new ArrayList<>();
    private final List<NewsTabFragment> fragments = new ArrayList<>();
    // Shared by all instances: the channel page makes a new adapter on each load, and page ids must
    // not match the fragments an earlier adapter left in the same FragmentManager.
    private static long generation = 0;

    public NewsTabWithSecondTabPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Makes the pages of these channels; firstRadios and marginTop0 go to each page as arguments.
     */
    public void setData(List<NewsTab> secondTabs, NewsListResponse response, boolean firstRadios, boolean marginTop0) {
        tabs.clear();
        fragments.clear();
        generation++;
        if (secondTabs != null) {
            for (int i = 0; i < secondTabs.size(); i++) {
                NewsTab tab = secondTabs.get(i);
                NewsTabFragment fragment = NewsTabFragmentFactory.createTabFragmentWithResponse(tab, i == 0 ? response : null);
                Bundle arguments = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
                arguments.putBoolean(NewsTabFragment.IS_SECOND_TAB, true);
                arguments.putBoolean("isRecycleViewMarginTop_0", marginTop0);
                arguments.putBoolean("news_list_first_radios", firstRadios);
                fragment.setArguments(arguments);
                tabs.add(tab);
                fragments.add(fragment);
            }
        }
        notifyDataSetChanged();
    }

    public NewsTabFragment getFragment(int position) {
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return (generation << 32) + position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).name;
    }
}
