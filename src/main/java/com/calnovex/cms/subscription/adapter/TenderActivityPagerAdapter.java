/*
 * Pager adapter backed by two parallel lists, fragments and tab titles, filled in step by addFrag.
 * Positions index both lists, and the page count is the fragment count.
 */
package com.calnovex.cms.subscription.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments added in order, each with its tab title.
 */
public class TenderActivityPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TenderActivityPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Adding both entries together keeps each title at its fragment's index; an index outside the
     * lists throws in getItem and getPageTitle.
     */
    public void addFrag(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
