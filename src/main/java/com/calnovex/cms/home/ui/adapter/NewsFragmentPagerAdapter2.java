package com.calnovex.cms.home.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * The sub-column pager adapter as its callers build it, with each tab's link URL and the context.
 */
public class NewsFragmentPagerAdapter2 extends NewsFragmentPagerAdapter {
    private ArrayList<String> linkUrl;
    private Context context;

    public NewsFragmentPagerAdapter2(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles,
                                     ArrayList<String> iconImagesList, ArrayList<String> linkUrl, Context context) {
        super(fm, fragments, titles, iconImagesList);
        this.linkUrl = linkUrl;
        this.context = context;
    }
}
