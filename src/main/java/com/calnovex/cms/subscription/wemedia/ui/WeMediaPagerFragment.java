/*
 * Hosts two tabs, "最新鲜" with FreshestColumnFragment and "我的订阅" with WeMediaSubscribeFragment, in a
 * ViewPager linked to a TabLayout. init depends on both ButterKnife-bound fields already being set
 * when initViewsAndEvents calls it. Each page receives an "id" argument equal to its tab index. Of
 * the view callbacks, only showError does anything, by showing a long toast.
 */
package com.calnovex.cms.subscription.wemedia.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.grrb.news.R;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.subscription.adapter.TenderActivityPagerAdapter;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.SetIndicatorLine;

public class WeMediaPagerFragment extends BaseFragment {

    @Bind(R.id.vp_viewpager)
    ViewPager vp_viewpager;

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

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

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_submit_subscribe;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        init();
    }

    public void init() {
        setupViewPager(vp_viewpager);
        // The adapter must already be set, because setupWithViewPager builds the tabs from the
        // adapter's pages and titles.
        tabLayout.setupWithViewPager(vp_viewpager);
        // Posted to the tab layout so the indicator setting runs after the current layout work
        // instead of on views that have not been measured yet.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // 调用封装好的方法设置tabLayout的指示器
                SetIndicatorLine.setIndicator(tabLayout, 50, 50);
            }
        });

    }

    protected void setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager so this fragment owns the pages. Tab order follows the
        // order of the addFrag calls.
        TenderActivityPagerAdapter adapter = new TenderActivityPagerAdapter(getChildFragmentManager());
        Fragment newfragment = new FreshestColumnFragment();

        Bundle data = new Bundle();//创建新的bundle对象
        data.putInt("id", 0);//将数据保存到bundle对象中，同下
        newfragment.setArguments(data);//将fragment那个绑定到该bundle对象上
        adapter.addFrag(newfragment, "最新鲜");
        Fragment newfragment1 = new WeMediaSubscribeFragment();
        Bundle data1 = new Bundle();//创建新的bundle对象
        data1.putInt("id", 1);//将数据保存到bundle对象中，同下
        newfragment1.setArguments(data1);//将fragment那个绑定到该bundle对象上
        adapter.addFrag(newfragment1, "我的订阅");
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
