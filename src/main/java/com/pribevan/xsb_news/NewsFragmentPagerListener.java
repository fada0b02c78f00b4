/*
 * Reacts to page changes in the news ViewPager. On each selection it leaves video full screen,
 * asks the newly selected tab fragment to load, and, when that fragment has a NewsTab, sends
 * analytics events, notifies the previous tab's fragment and calls onTabResume. Fragments are
 * looked up through the INewsFragment pager adapter, which may be null. Loading waits 300 ms when
 * the fragment is not yet added or its presenter has no view. onPageSelectedInvoke runs only the
 * full-screen exit and the load step.
 */
package com.pribevan.xsb_news;

import android.os.Handler;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import cn.torvavel.news.analytics.Analytics;

import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_statistics.SWUtil;

public class NewsFragmentPagerListener extends ViewPager.SimpleOnPageChangeListener {

    /**
     * Source of the pager adapter and the previous page index; set once in the constructor.
     */
    INewsFragment newsFragment;

    public NewsFragmentPagerListener(INewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    /**
     * Loads at once if the fragment is added and its presenter has its view; otherwise it
     * retries once after 300 ms without checking again.
     */
    public void newsTabFragmentLoadData(NewsTabFragment newsTabFragment) {
        if (newsTabFragment.isAdded() && newsTabFragment.presenter != null && ((NewsFragmentPresenter) newsTabFragment.presenter).v != null) {
            tabLoadData(newsTabFragment);
            return;
        }
        // 尚未就绪时延迟加载
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLoadData(newsTabFragment);
            }
        }, 300);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // 切换频道的时候取消视频全屏状态
        VideoPlayerViewManager.getInstance().exitFullScreen();
        // Yields null when the pager adapter is absent, which skips all further work for this
        // page.
        NewsTabFragment newsTabFragment = newsFragment.getPagerAdapter() == null ? null : newsFragment.getPagerAdapter().getFragment(position);

        if (newsTabFragment != null) {
            newsTabFragmentLoadData(newsTabFragment);
            handleNewsTabFragment(newsTabFragment, position);
            // The analytics event, the tab_click event, the previous-tab callback and onTabResume
            // all run only when the fragment carries a NewsTab.
            NewsTab newsTab = newsTabFragment.getTab();
            if (newsTab != null) {
                // classID prefers nav_parameter and falls back to the tab id when nav_parameter is
                // empty.
                Analytics.create(newsTabFragment.getContext(), "20001", "\u9996\u9875", false)
                        .classID(TextUtils.isEmpty(newsTab.nav_parameter) ? newsTab.id : newsTab.nav_parameter)
                        .name("\u9891\u9053\u5207\u6362")
                        .classShortName(newsTab.name)
                        .build()
                        .send();

                SWUtil.addAndUploadEvents(SWUtil.createFourPowerEvent("tab_click")
                        .addParam("top_tab_name", newsTab.name));

                // The fragment at getBeforeIndex gets onCreateAnalytics(true, false) before the
                // new tab's onTabResume runs.
                NewsTabFragment newsTabBeforeFragment = newsFragment.getPagerAdapter() == null ? null : newsFragment.getPagerAdapter().getFragment(newsFragment.getBeforeIndex());
                if (newsTabBeforeFragment != null) {
                    newsTabBeforeFragment.onCreateAnalytics(true, false);
                }
                newsTabFragment.onTabResume();
            }
        }
    }

    /**
     * Uses the same readiness check as newsTabFragmentLoadData but skips analytics,
     * handleNewsTabFragment and onTabResume; the delayed retry still does not check readiness
     * again.
     */
    public void onPageSelectedInvoke(int position) {
        // 切换频道的时候取消视频全屏状态
        VideoPlayerViewManager.getInstance().exitFullScreen();
        NewsTabFragment newsTabFragment = newsFragment.getPagerAdapter() == null ? null : newsFragment.getPagerAdapter().getFragment(position);
        if (newsTabFragment != null) {
            if (!newsTabFragment.isAdded() || newsTabFragment.presenter == null || ((NewsFragmentPresenter) newsTabFragment.presenter).v == null) {
                // 尚未就绪时延迟加载
                new Handler().postDelayed(() -> {
                    tabLoadData(newsTabFragment);
                }, 300);
            } else {
                tabLoadData(newsTabFragment);
            }
        }
    }

    public void tabLoadData(NewsTabFragment newsTabFragment) {
        newsTabFragment.loadData(LoadType.LOAD);
    }

    /**
     * Empty hook that onPageSelected calls after the load request, with the selected position;
     * subclasses can override it.
     */
    public void handleNewsTabFragment(NewsTabFragment newsTabFragment, int mPosition) {

    }
}
