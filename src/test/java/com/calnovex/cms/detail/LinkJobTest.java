/*
 * Opens the 首页 tab and moves its pager to the 服务 page at index 4. It taps a link row there and
 * builds LinkNewsDetailActivity from the intent that was started.
 */
package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calnovex.cms.home.HomeJobs;
import com.calnovex.cms.newsdetail.LinkAndAdvDetailService.LinkNewsDetailActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A link row of 首页's 服务 list opens its page, with the link screen's own bottom bar hidden. */
@RunWith(RobolectricTestRunner.class)
public class LinkJobTest extends HomeJobs {

    @Test
    public void aLinkRowOpensItsPage() throws Exception {
        Fragment news = openTab(0, "1");
        ((ViewPager) news.getView().findViewById(R.id.viewpager_news)).setCurrentItem(4);
        // The page at pager index 4 loads its list from the server, so the looper runs for 3000 ms
        // before the row is looked up.
        idle(3000);
        Jobs.tap(Jobs.row(news.getView(), "网上办事大厅操作指南"));
        Intent open = Jobs.started(news.getActivity());
        assertEquals(LinkNewsDetailActivity.class.getName(), open.getComponent().getClassName());

        LinkNewsDetailActivity page = Robolectric.buildActivity(LinkNewsDetailActivity.class, open).setup().get();
        idle(1000);
        // The link screen must hide the shared detail bottom bar.
        assertEquals(View.GONE, page.findViewById(R.id.ll_detail_bottom).getVisibility());
        // The WebView is found by its class, not by an id.
        android.webkit.WebView web = (android.webkit.WebView) com.calnovex.cms.MemberJobs.find(page.getWindow().getDecorView(), android.webkit.WebView.class);
        // The URL it last loaded must equal the newsLink extra, so the row's link reaches the page
        // unchanged.
        assertEquals(open.getStringExtra("newsLink"), shadowOf(web).getLastLoadedUrl());
    }
}
