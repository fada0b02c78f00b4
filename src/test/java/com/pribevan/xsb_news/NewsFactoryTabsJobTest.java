/*
 * Checks that NewsTabFragmentFactory picks the expected fragment class for a tab built from only a
 * name and nav_parameter. It then hosts that fragment in a bare FragmentActivity, starts a load
 * and waits for a known headline. Every hosted activity is recorded in the static opened list, so
 * close can destroy it after each test whether or not that test passed. The local-number test
 * follows number "2" before the tab loads, then unfollows it and clears the session in finally, so
 * later tests start unfollowed and signed out.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pribevan.application.NewsApplication;
import com.pribevan.community.fragment.CommunityVideoGridFragment;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.fragment.HomeNewsTabLocalNumberFragment;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news.newsAgent.NewsAgentTabFragment;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_news_common.request.AttentionLocalNumberRequest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Pages the tab factory makes by a tab's name or link: the news assistant, the followed local numbers, the forum's videos. */
@RunWith(RobolectricTestRunner.class)
public class NewsFactoryTabsJobTest {
    /**
     * Controllers of the activities show creates. The list is static so the static helper can
     * reach it, and close empties it after every test.
     */
    private static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @After
    public void close() {
        // Destroying here rather than inside each test means the activity is torn down even when
        // an assertion in show fails.
        opened.forEach(ActivityController::destroy);
        opened.clear();
    }

    /** The page the factory makes for the tab, shown in a host screen and loaded as the news pager loads a selected tab; its root view once text shows. */
    private static View show(String name, String navParameter, Class<?> expected, String text) throws Exception {
        NewsTab tab = new NewsTab();
        tab.name = name;
        tab.nav_parameter = navParameter;
        NewsTabFragment f = NewsTabFragmentFactory.createTabFragment(tab);
        // Checked before hosting, so a wrong factory choice fails at once instead of ending in a
        // long wait for text.
        assertTrue(expected.isInstance(f));
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Recorded before anything else can throw, so close still destroys the activity if loading
        // or the text wait fails.
        opened.add(c);
        // commitNow attaches the fragment synchronously, so its views exist before loadData is
        // called on it.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.loadData(LoadType.LOAD);
        View root = c.get().getWindow().getDecorView();
        NewsNet.idleUntil(() -> NewsNet.findText(root, text) != null);
        assertNotNull(NewsNet.findText(root, text));
        return root;
    }

    @Test
    public void newsAssistantTabListsItsChannel() throws Exception {
        show("新闻助手", "11", NewsAgentTabFragment.class, "市区新增三条公交线路 下周一起试运行");
    }

    @Test
    public void localNumberTabListsTheFollowedNumbersArticles() throws Exception {
        NewsNet.signIn();
        // The true flag follows local number "2" (finally sends false to undo it), so the tab has
        // a followed number to list.
        AttentionLocalNumberRequest galleries = new AttentionLocalNumberRequest("2", true);
        try {
            NewsNet.call(NewsApplication.getApiService().attendLocalNumber(galleries));
            View root = show("地方号", "http://web.xsb.example/news/local_number", HomeNewsTabLocalNumberFragment.class, "图说：清晨的港口");
            // A headline from another feed must be absent, which shows the tab lists only the
            // followed numbers' articles.
            assertNull(NewsNet.findText(root, "市区新增三条公交线路 下周一起试运行"));
        } finally {
            // The unfollow runs in finally, so a failed assertion does not leave number "2"
            // followed for other tests.
            NewsNet.call(NewsApplication.getApiService().attendLocalNumber(new AttentionLocalNumberRequest("2", false)));
            XSBCoreApplication.getInstance().clearSessionId();
        }
    }

    @Test
    public void communityVideoTabShowsItsGrid() throws Exception {
        show("社区视频", "http://web.xsb.example/community/video_list?forumId=1", CommunityVideoGridFragment.class, "视频：三分钟看懂新版医保报销流程");
    }
}
