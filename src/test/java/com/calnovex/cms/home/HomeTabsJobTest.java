package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.home.ui.newsFragments.NewsViewPagerFragment;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 1.1.4 home shell: the stand-in's columns become the bottom tabs; the first opens its sub-columns. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsJobTest extends HomeJobs {

    @Test
    public void columnsBecomeTabsAndTheFirstShowsItsSubColumns() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(4000);
        LinearLayout bar = home.findViewById(R.id.ll_home_bottom_navigation_bottom);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++)
            names.add(((TextView) bar.getChildAt(i).findViewById(R.id.tv_navigation_bottom_item_title)).getText().toString());
        assertEquals(List.of("首页", "直播", "读报", "服务", "政情", "商城", "话题", "问答", "我的", "订阅", "城市更新"), names);
        assertEquals(View.VISIBLE, bar.getVisibility());

        Fragment news = home.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(news instanceof NewsViewPagerFragment && news.isVisible());
        ViewPager pages = news.getView().findViewById(R.id.viewpager_news);
        assertEquals(6, pages.getAdapter().getCount());
        assertEquals("推荐", pages.getAdapter().getPageTitle(0));
    }
}
