package com.calnovex.cms.subscription.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.calnovex.cms.subscription.adapter.TenderActivityPagerAdapter;
import com.calnovex.cms.subscription.wemedia.ui.WeMediaPagerFragment;

/**
 * The "订阅" column of the home screen: the we-media host's two tabs over this package's pages, the
 * subscribed columns' newest articles ("最新鲜") and the member's columns ("我的订阅").
 */
public class SubmitSubscribePagerFragment extends WeMediaPagerFragment {

    @Override
    protected void setupViewPager(ViewPager viewPager) {
        TenderActivityPagerAdapter adapter = new TenderActivityPagerAdapter(getChildFragmentManager());
        String[] titles = {"最新鲜", "我的订阅"};
        Fragment[] pages = {new SubmitDailyFragment(), new SubmitSubscribeFragment()};
        for (int i = 0; i < pages.length; i++) {
            Bundle data = new Bundle();
            data.putInt("id", i);
            pages[i].setArguments(data);
            adapter.addFrag(pages[i], titles[i]);
        }
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
    }
}
