/*
 * Makes one list page per topic group for a state-saving pager. Each page is built fresh with its
 * group and its index as arguments, and titled with the group's name.
 */
package com.pribevan.xsb_news.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pribevan.xsb_news.bean.NewsTopicGroup;
import com.pribevan.xsb_news.fragment.NewsTopicTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" page of a topic: one tab per group, each listing the group's articles
 * (NewsTopicTabFragment with "group" and "positionKey").
 */
public class NewsTopicTabAdapter extends FragmentStatePagerAdapter {
    private final List<NewsTopicGroup> groups;

    public NewsTopicTabAdapter(FragmentManager fm, List<NewsTopicGroup> groups) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // A null list becomes an empty one, giving zero pages. A non-null list is kept as the same
        // object, so changes to it show once the pager is notified.
        this.groups = groups == null ? new ArrayList<>() : groups;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Pages are made on demand, and the state pager may destroy and recreate them, so all
        // their input travels in the arguments Bundle.
        NewsTopicTabFragment fragment = new NewsTopicTabFragment();
        Bundle bundle = new Bundle();
        // putParcelable requires NewsTopicGroup to be Parcelable.
        bundle.putParcelable("group", groups.get(position));
        bundle.putInt("positionKey", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return groups.get(position).group_name;
    }
}
