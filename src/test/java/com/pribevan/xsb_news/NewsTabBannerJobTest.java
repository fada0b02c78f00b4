/*
 * Hosts a channel tab fragment in a bare FragmentActivity and loads it against the local test
 * server. One test clicks the focus banner and checks the detail screen it starts. The other
 * checks that the marquee shows the channel's news flash.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news_common.bean.NewsTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** A channel tab shows its list under the focus banner; a banner item opens its article. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabBannerJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void bannerItemOpensItsArticle() throws Exception {
        NewsTab tab = new NewsTab();
        tab.name = "tab";
        tab.id = "11";
        // The factory chooses the fragment from the tab. Only id and name are set here, so channel
        // 11's data decides what is shown.
        NewsTabFragment f = NewsTabFragmentFactory.createTabFragment(tab);
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment synchronously, so its views exist before loadData is
        // called.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // The tab does not load on its own when added this way, so the first load is started by
        // hand.
        f.loadData(LoadType.LOAD);
        View root = c.get().getWindow().getDecorView();
        NewsNet.idleUntil(() -> root.findViewById(R.id.view_ClickView) != null);
        View banner = root.findViewById(R.id.view_ClickView);
        assertNotNull(banner);
        banner.performClick();
        // The banner click starts the next activity from the host activity, so its shadow records
        // the intent.
        Intent next = Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.pribevan.xsb_news.activity.NewsDetailActivity", next.getComponent().getClassName());
    }

    @Test
    public void marqueeShowsTheChannelsNewsFlash() throws Exception {
        NewsTab tab = new NewsTab();
        tab.name = "tab";
        // Channel 10 is the one whose data carries the news flash checked below.
        tab.id = "10";
        NewsTabFragment f = NewsTabFragmentFactory.createTabFragment(tab);
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.loadData(LoadType.LOAD);
        View root = c.get().getWindow().getDecorView();
        NewsNet.idleUntil(() -> root.findViewById(R.id.ml_looper) != null);
        assertNotNull(NewsNet.findText(root.findViewById(R.id.ml_looper), "市区新增三条公交线路 下周一起试运行"));
    }
}
