/*
 * Builds each kind of tab from a nav_parameter path through NewsTabFragmentFactory, hosts it in a
 * FragmentActivity and waits for a known line of server text. The show helper does the hosting and
 * records every host in a static list. An @After hook destroys those hosts so their login
 * listeners do not outlive the test.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.subordinate.fragment.SubordinateFragment;
import com.pribevan.xsb_local.fragment.LocalFragment;
import com.pribevan.xsb_news.activity.NewsDetailVerticalVideoViewPagerActivity;
import com.pribevan.xsb_news.fragment.NewsDetailVerticalVideoViewPagerFragment;
import com.pribevan.xsb_news.fragment.NewsDoubleColumnsFragment;
import com.pribevan.xsb_news.fragment.NewsFragment;
import com.pribevan.xsb_news.fragment.NewsLocalTabFragment;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news.fragment.NewsLiveTabFragment;
import com.pribevan.xsb_news_common.bean.NewsTab;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Tabs that NewsTabFragmentFactory makes from a nav_parameter path (and the live page a live tile opens), shown with the stand-in's lists. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabFragmentsJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    /**
     * The most recent fragment show created; read by the local-tab test to inspect its child
     * fragment.
     */
    private static NewsTabFragment shown;
    /**
     * Every host controller opened during one test; emptied in close.
     */
    private static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /** A tab's news fragments listen for logins app-wide until their screen is destroyed. */
    @After
    public void close() {
        opened.forEach(ActivityController::destroy);
        opened.clear();
    }

    /** The tab the factory makes for this nav_parameter, shown in a host screen; its root view once text appears. */
    private static View show(String navParameter, Class<?> expected, String text) throws Exception {
        NewsTab tab = new NewsTab();
        tab.name = "tab";
        tab.nav_parameter = navParameter;
        // The factory picks the fragment class from the path alone. Only name and nav_parameter
        // are set, and the next line checks the class.
        NewsTabFragment f = NewsTabFragmentFactory.createTabFragment(tab);
        assertTrue(expected.isInstance(f));
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shown = f;
        opened.add(c);
        // Waits for every child fragment to be resumed so that loadData reaches a fully started
        // pager.
        NewsNet.idleUntil(() -> f.getChildFragmentManager().getFragments().stream().allMatch(Fragment::isResumed));
        // the news pager loads a tab when it is selected
        f.loadData(LoadType.LOAD);
        View root = c.get().getWindow().getDecorView();
        NewsNet.idleUntil(() -> NewsNet.findText(root, text) != null);
        assertNotNull(NewsNet.findText(root, text));
        return root;
    }

    @Test
    public void doubleColumnsShowsTheChannelsVideos() throws Exception {
        show("https://web.xsb.example/news/double_columns?id=13", NewsDoubleColumnsFragment.class, "视频：跟着老师傅学电工");
    }

    @Test
    public void liveTabGroupsRoomsByStatus() throws Exception {
        View root = show("https://web.xsb.example/news/channel_live?id=10", NewsLiveTabFragment.class, "工人日报直播：大国工匠进车间");
        assertNotNull(NewsNet.findText(root, "正在直播"));
    }

    @Test
    public void localTabWrapsTheFragmentItsPathNames() throws Exception {
        // The three paths are checked pairwise against the classes in inner. Each pass opens
        // another host, and all of them stay open until close runs.
        String[] paths = {"/news/local?id=5&name=城区", "/news/subordinate?id=5&name=城区", "/news/news_fragment"};
        Class<?>[] inner = {LocalFragment.class, SubordinateFragment.class, NewsFragment.class};
        for (int i = 0; i < paths.length; i++) {
            show("https://web.xsb.example" + paths[i], NewsLocalTabFragment.class, "市区新增三条公交线路 下周一起试运行");
            // The path is passed as the assert message, so a failure names the path whose wrapped
            // child had the wrong class.
            assertEquals(paths[i], inner[i], shown.getChildFragmentManager().getFragments().get(0).getClass());
        }
    }

    @Test
    public void liveTileOpensTheVerticalLivePage() throws Exception {
        View root = show("https://web.xsb.example/news/double_columns?id=10", NewsDoubleColumnsFragment.class, "工人日报直播：大国工匠进车间");
        View item = NewsNet.findText(root, "工人日报直播：大国工匠进车间");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        // The same 600 ms pause as the search test's double-tap guard, so the click is not
        // dropped.
        Thread.sleep(600);
        item.performClick();
        // The start is read from the application's shadow, where this click's intent is recorded.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailVerticalVideoViewPagerActivity.class.getName(), intent.getComponent().getClassName());
        // Opening the recorded intent gives the page exactly the extras the tile passed on.
        ActivityController<NewsDetailVerticalVideoViewPagerActivity> c = Robolectric.buildActivity(NewsDetailVerticalVideoViewPagerActivity.class, intent).setup();
        View page = c.get().getWindow().getDecorView();
        // the room's detail comes only with the token the live sign-in gave (the stand-in refuses it otherwise)
        NewsNet.idleUntil(() -> NewsNet.findText(page, "工人日报直播：大国工匠进车间") != null);
        TextView title = c.get().findViewById(R.id.rtvLiveTitle);
        assertEquals("工人日报直播：大国工匠进车间", title.getText().toString());
        // This page is not in the opened list, so it is torn down here.
        c.pause().stop().destroy();
    }

    @Test
    public void webChannelsVideoTabPagesTheChannelsVideos() throws Exception {
        show("https://web.xsb.example/web_channels_video.html?id=13", NewsDetailVerticalVideoViewPagerFragment.class, "视频：三分钟看懂新版医保报销流程");
    }
}
