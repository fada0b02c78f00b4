package com.calnovex.cms.subscription.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.grrb.news.R;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.home.ui.adapter.NewsFragmentPagerAdapter;
import com.calnovex.cms.util.ToastUtils;

import java.util.ArrayList;

/**
 * The "订阅" column: two tabs, the newest articles of the subscription hall and the reader's own
 * subscriptions.
 */
public class SubmitSubscribePagerFragment extends BaseFragment {

    @Bind(R.id.vp_viewpager)
    ViewPager vp_viewpager;

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_submit_subscribe;
    }

    @Override
    protected void initViewsAndEvents() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> icons = new ArrayList<>();
        fragments.add(new LocalHallFragment());
        titles.add("最新鲜");
        icons.add(null);
        fragments.add(new SubmitSubscribeFragment());
        titles.add("我的订阅");
        icons.add(null);
        vp_viewpager.setAdapter(new NewsFragmentPagerAdapter(getChildFragmentManager(), fragments, titles, icons));
        vp_viewpager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(vp_viewpager);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showLong(mContext, msg);
    }
}
