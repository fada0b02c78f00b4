/*
 * Hosts three subscription fragments in a ViewPager with a TabLayout above it. initView first
 * links the tabs to the pager and schedules the indicator sizing, then initViewPager sets the
 * pager adapter and labels the three tabs. The view and date-selection callbacks have empty
 * bodies.
 */
package com.calnovex.cms.subscription.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.grrb.news.R;
import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;
import com.calnovex.cms.subscription.utils.BaseFragmentActivity;
import com.calnovex.cms.subscription.view.SubmitSubscribeView;
import com.calnovex.cms.widget.SetIndicatorLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅的三个fragment容器
 */

public class MySubscribeActivity extends BaseFragmentActivity implements SubmitSubscribeView,EexamineSubmitFragment.SelectDateCallBackListener{

    @Bind(R.id.my_sub_tablayout)
    TabLayout sub_tabLayout;
    @Bind(R.id.my_sub_viewpager)
    ViewPager sub_viewpager;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void loadColunmsData(SubscribeColumnsBean subscribeBean) {

    }

    @Override
    protected void initView() {
        init();
        initViewPager();
    }

    @Override
    protected void initData() {

    }

    /**
     * post runs the SetIndicatorLine call later on the UI thread, after the current
     * initialization, passing 15 and 15 as its arguments.
     */
    public void init(){
        sub_tabLayout.setupWithViewPager(sub_viewpager);
        sub_tabLayout.post(new Runnable() {
            @Override
            public void run() {
                SetIndicatorLine.setIndicator(sub_tabLayout, 15, 15);
            }
        });
    }

    /**
     * setupWithViewPager rebuilds the tabs from the adapter, one per page, so the getTabAt calls
     * after it label those three tabs. Indices 0 to 2 exist only because the fragment list holds
     * exactly three pages.
     */
    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CenterHallFragment());
        fragments.add(new CityHallFragment());
        fragments.add(new VideosHallFragment());
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        //设置adapter
        sub_viewpager.setAdapter(myPagerAdapter);
        sub_tabLayout.addTab(sub_tabLayout.newTab());
        sub_tabLayout.addTab(sub_tabLayout.newTab());
        sub_tabLayout.addTab(sub_tabLayout.newTab());
        sub_tabLayout.setupWithViewPager(sub_viewpager);
        sub_tabLayout.getTabAt(0).setText(getResources().getString(R.string.center_publish));
        sub_tabLayout.getTabAt(1).setText(getResources().getString(R.string.local_channel));
        sub_tabLayout.getTabAt(2).setText(getResources().getString(R.string.we_media));

    }

    /**
     * setFragments must be called before the adapter is attached, since getCount and getItem read
     * the list without a null check.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;

        public void setFragments(ArrayList<Fragment> fragments) {
            this.mFragmentList = fragments;
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the instance stored in the list. FragmentPagerAdapter asks for it only when the
         * manager holds no fragment for that position yet.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = mFragmentList.get(position);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_subscribe;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.examine_submit);
    }

    @Override
    public void onSelectDateListener(String dateTime) {

    }
}
