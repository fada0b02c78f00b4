/*
 * Tests the tappable parts of the recommend channel's rows and of a service-page item. row builds
 * the recommend tab (id 10) through the factory and returns the list row holding the given text.
 * tap presses one of that row's buttons and waits for its new label. listed then rereads the
 * recommend list from the server to confirm the change really took. Each action test undoes its
 * change through NewsCommonApi in finally, and signOut clears the session after every test. The
 * forum tests first wait for the stored forum settings, and the count-type test restores the value
 * it altered.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.SPUtil_MMKV;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news_common.NewsCommonApi;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_news_common.request.AttentionLocalNumberRequest;
import com.pribevan.xsb_news_common.request.ForumIdRequest;
import com.pribevan.xsb_news_common.request.NewsLiveReminderSetRequest;
import com.pribevan.xsb_service.activities.ServiceActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.Predicate;

/** The recommend channel's items and their in-item buttons (follow, live reminder, forum like and collect); a card's item read (service page). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class NewsItemActionsJobTest {
    /**
     * Row texts shared across tests. POST is the forum row that the like, collect and count-type
     * tests all use.
     */
    private static final String LIVE = "直播预告：劳模工作室探访", POST = "说说你身边的新变化";

    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @After
    public void signOut() {
        // Runs after every test, including the ones that never sign in.
        XSBCoreApplication.getInstance().clearSessionId();
    }

    /** The forum's settings the app fetches at start (bbs/api/index/index): they open the forum rows' buttons. */
    private static void forumSettings() throws Exception {
        // Ready once viewNumTypesKey holds any value. null means the settings have not been stored
        // yet.
        NewsNet.idleUntil(() -> SPUtil_MMKV.get().getString("viewNumTypesKey", null) != null);
    }


    /** The recommend channel's list as the news tab shows it: the row showing text. */
    private static View row(String text) throws Exception {
        NewsTab tab = new NewsTab();
        tab.name = "推荐";
        // Only name and id are set, with no nav_parameter. listed asks the server for the same
        // channel id, 10.
        tab.id = "10";
        NewsTabFragment f = NewsTabFragmentFactory.createTabFragment(tab);
        // A fresh host is built on each call, so each test reads its row as first loaded.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.loadData(LoadType.LOAD);
        View root = a.getWindow().getDecorView();
        NewsNet.idleUntil(() -> NewsNet.findText(root, text) != null);
        View v = NewsNet.findText(root, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps a button and waits (up to 5 s) until it shows want and takes taps again. */
    private static void tap(View row, int id, String want) throws Exception {
        TextView button = row.findViewById(id);
        // The pause gets past the 600 ms double-tap guard before the click counts.
        Thread.sleep(600);
        button.performClick();
        // The label and isEnabled must both hold, so a button that is still disabled while its
        // request runs keeps the wait going.
        NewsNet.idleUntil(() -> want.contentEquals(button.getText()) && button.isEnabled());
        assertTrue(button.isEnabled());
        assertEquals(want, button.getText().toString());
    }

    /** The item of the server's recommend list that matches. */
    private static NewsBean listed(Predicate<NewsBean> which) throws Exception {
        // Fetches channel 10 anew on every call, so the result reflects the server's state after
        // the tap, not what the row displayed.
        for (NewsBean b : NewsNet.call(NewsApplication.getApiService().listChannelArticles(new NewsListRequest("10"))).article_list)
            if (which.test(b)) return b;
        // Fails the test when no item matches, rather than returning null to the caller.
        throw new AssertionError("not listed");
    }

    private static NewsCommonApi api() {
        // Every caller uses this service only for the undo requests in the finally blocks.
        return CreateTaskFactory.createService(NewsCommonApi.class);
    }

    @Test
    public void followsTheLocalNumber() throws Exception {
        NewsNet.signIn();
        try {
            tap(row("城市观察"), R.id.rtv_attention, "已关注");
            // The first listed item that has a place_number must now report attention true.
            assertEquals(true, listed(b -> b.place_number != null).place_number.attention);
        } finally {
            // Undoes the follow by unfollowing local number "1", the id this test expects behind
            // the tapped row.
            NewsNet.call(api().attentionLocalNumber(new AttentionLocalNumberRequest("1", false)));
        }
    }

    @Test
    public void setsTheLiveReminder() throws Exception {
        try {
            tap(row(LIVE), R.id.tv_liveAttention, "已设置提醒");
            // list_type 107 picks out the live item, whose live_reminder_set must read "2" after
            // the tap.
            assertEquals("2", listed(b -> b.list_type == 107).live_reminder_set);
        } finally {
            // Clears the reminder for live 29 with 0, whether or not the tap succeeded.
            NewsNet.call(api().setLiveReminder(new NewsLiveReminderSetRequest("29", 0)));
        }
    }

    @Test
    public void likesTheForumPost() throws Exception {
        forumSettings();
        NewsNet.signIn();
        try {
            tap(row(POST), R.id.rtv_zanNum, "1");
            // is_zan 1 means the post is now liked. finally unlikes forum post "1" by passing 0.
            assertEquals(1, listed(NewsBean::isForum).getNews_forum_bean().is_zan);
        } finally {
            NewsNet.call(api().likePost(new ForumIdRequest("1", 0)));
        }
    }

    @Test
    public void collectsTheForumPost() throws Exception {
        forumSettings();
        NewsNet.signIn();
        // collectStatus 2 is the undo request sent in finally. The tap itself must bring
        // is_collect to 1.
        ForumIdRequest undo = new ForumIdRequest("1");
        undo.collectStatus = 2;
        try {
            tap(row(POST), R.id.rtv_Collection, "1");
            assertEquals(1, listed(NewsBean::isForum).getNews_forum_bean().is_collect);
        } finally {
            NewsNet.call(api().collectPost(undo));
        }
    }

    @Test
    public void listsTheForumPostWhenACountTypeIsUnknown() throws Exception {
        forumSettings();
        String types = SPUtil_MMKV.get().getString("viewNumTypesKey", null);
        // a count type this version has no view for, ahead of the ones it shows
        SPUtil_MMKV.get().put("viewNumTypesKey", "6," + types);
        try {
            // The like button must stay visible even when an unknown count type comes first in the
            // list.
            assertEquals(View.VISIBLE, row(POST).findViewById(R.id.rtv_zanNum).getVisibility());
        } finally {
            // Puts the original string back, so later tests see the server's own types.
            SPUtil_MMKV.get().put("viewNumTypesKey", types);
        }
    }

    @Test
    public void marksACardItemRead() throws Exception {
        // Built through visible() as well as setup(), so its window is attached while the item is
        // tapped.
        ServiceActivity a = Robolectric.buildActivity(ServiceActivity.class).setup().visible().get();
        View root = a.getWindow().getDecorView();
        NewsNet.idleUntil(() -> NewsNet.findText(root, "网上办事大厅操作指南") != null);
        View item = NewsNet.findText(root, "网上办事大厅操作指南");
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
        View readTag = item.findViewById(R.id.rtvReadTag);
        Thread.sleep(600);
        item.performClick();
        NewsNet.idleUntil(() -> readTag.getVisibility() == View.VISIBLE);
        // The exact entry this tap should add to the shared READS set, checked as a whole string.
        String read = "c14 http://web.xsb.example/web_news.html?id=31 2";
        try {
            assertEquals(View.VISIBLE, readTag.getVisibility());
            assertTrue(server.XsbNewsItemsRoutes.READS.contains(read));
        } finally {
            // Removed so the shared READS set does not carry this test's record into later tests.
            server.XsbNewsItemsRoutes.READS.remove(read);
        }
    }
}
