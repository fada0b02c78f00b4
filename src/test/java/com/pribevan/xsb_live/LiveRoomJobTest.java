/*
 * Checks LiveRoomActivity against the server in two ways. The first test resolves a web url
 * through JumpUtils.queryIntent and asserts that it targets the room. It then reads the visible
 * texts, joined by "|", for the title, the welcome comment, the status, a comment count of at
 * least 4 and the like label. The second test opens landscape room 105 and taps its second tab. It
 * polls the fragments until a RichTextFragment's web view has loaded data containing the
 * introduction.
 */
package com.pribevan.xsb_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_live.mvvm.view.fragment.RichTextFragment;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;


/** A live item's url opens the live room, which shows its title, status, comments and like count. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobTest {
    @BeforeClass
    public static void server() {
        LiveScreens.start();
    }

    @AfterClass
    public static void zoneBack() {
        LiveScreens.zoneBack();
    }

    @Test
    public void roomShowsTitleStatusCommentsAndLikes() throws Exception {
        // A list item's url opens the room through the app's routes (path_LiveRoomActivity).
        Intent intent = JumpUtils.queryIntent(RuntimeEnvironment.getApplication(), "https://web.xsb.example/live/room?id=101");
        assertEquals(LiveRoomActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LiveRoomActivity> c = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        // waitFor returns the joined texts once the welcome text shows, or else its last snapshot
        // after 120 steps, so each assert below still reports what was on screen.
        String shown = LiveScreens.waitFor(c.get(), "欢迎来到直播间");
        System.out.println("live room texts: " + shown);
        assertTrue(shown, shown.contains("工人日报直播：大国工匠进车间"));
        assertTrue(shown, shown.contains("欢迎来到直播间，欢迎大家留言提问！"));
        assertTrue(shown, shown.contains("直播中"));
        // Other tests of the run may add comments and likes, so the counts are read as at least the stand-in's.
        assertTrue(shown, shown.matches(".*\\|评论([4-9]|[1-9][0-9]+)\\|.*"));
        assertTrue(shown, shown.contains("1千+"));
        c.pause().stop().destroy();
    }

    /** A landscape room's 简介 tab hands the room's introduction to its page. */
    @Test
    public void introTabShowsTheRoomsIntroduction() throws Exception {
        ActivityController<LiveRoomActivity> c = LiveScreens.room("105", "决赛开始");
        TabLayout tabs = c.get().findViewById(R.id.tab_layout);
        assertEquals("简介", tabs.getTabAt(1).getText().toString());
        LiveScreens.tap(tabs.getTabAt(1).view);
        String page = null;
        // Up to 100 rounds. The room's text is already shown, so each waitFor only pumps briefly
        // before the fragments are scanned again.
        for (int i = 0; i < 100 && page == null; i++) {
            LiveScreens.waitFor(c.get(), "决赛开始");
            for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
                // Fragments without a created view are skipped, since findViewById on a null view
                // would throw.
                if (!(f instanceof RichTextFragment) || f.getView() == null) continue;
                // BaseWebView's inner view is cast to WebView; its shadow records
                // loadDataWithBaseURL calls, and the last one holds the HTML given to the page.
                ShadowWebView.LoadDataWithBaseURL loaded = Shadows.shadowOf((WebView) ((BaseWebView) f.getView().findViewById(R.id.web_view)).getView()).getLastLoadDataWithBaseURL();
                if (loaded != null) page = loaded.data;
            }
        }
        // The null check guards contains; if nothing loaded in time, the message is null and the
        // assert fails instead of throwing.
        assertTrue(page, page != null && page.contains("全国职工职业技能大赛决赛直播。"));
        c.pause().stop().destroy();
    }
}
