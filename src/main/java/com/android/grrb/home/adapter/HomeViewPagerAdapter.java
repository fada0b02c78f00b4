/*
 * Keeps two parallel lists, one of fragments and one of tab titles, for a ViewPager, and index i
 * in each refers to the same page. Pages are shown and hidden through the FragmentManager passed
 * to the constructor. Every item reports POSITION_NONE, so a notifyDataSetChanged call makes the
 * pager rebuild all pages.
 */
package com.android.grrb.home.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class HomeViewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titleList;

    /**
     * Appends to both lists together, which keeps getPageTitle(i) matched to getItem(i).
     */
    public void addFragment(Fragment fragment, String title){
        fragments.add(fragment);
        titleList.add(title);
    }

    private FragmentManager fm;
    public HomeViewPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm=fm;
        titleList = new ArrayList<>();
        fragments = new ArrayList<>();
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    /**
     * Only replaces an existing title, so index must be below the current count or ArrayList
     * throws.
     */
    public void setTitleText(int index, String text){
        titleList.set(index,text);
    }


    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fm.beginTransaction().show(fragment).commit();
        return fragment;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hides the fragment instead of removing it, and super.destroyItem is not called.
        Fragment fragment = (Fragment) object;
        fm.beginTransaction().hide(fragment).commit();

    }
    @Override
    public int getItemPosition(Object object){
        // Reporting POSITION_NONE for every object makes the pager treat each page as changed, so
        // fragments or titles swapped in place get redrawn.
        return POSITION_NONE;
    }
}
