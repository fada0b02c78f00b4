/*
 * A Robolectric test of the local-number directory screen. It builds NewsLocalNumberListActivity
 * through setup() and waits until the loaded texts appear. It then checks the tab and item texts,
 * and checks that tapping the search text asks for NewsLocalNumberSearchActivity.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.pribevan.xsb_news.activity.NewsLocalNumberListActivity;
import com.pribevan.xsb_news.activity.NewsLocalNumberSearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The local-number directory shows one tab per classification and its local numbers (app_nav/local_number_classfications); its search opens the local-number search. */
@RunWith(RobolectricTestRunner.class)
public class NewsLocalNumberListJobTest {
    /**
     * Runs once before any test in this class, so the requests the activity makes during setup()
     * have a server to answer them.
     */
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void showsTheClassifiedLocalNumbers() throws Exception {
        NewsLocalNumberListActivity a = Robolectric.buildActivity(NewsLocalNumberListActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // setup() only starts the load. This polls up to 5 s, idling the main looper in 50 ms
        // steps, and returns quietly on timeout, so a slow load shows up as a failed assert below.
        NewsNet.idleUntil(() -> NewsNet.findText(root, "城市观察") != null);
        assertNotNull(NewsNet.findText(root, "资讯"));
        assertNotNull(NewsNet.findText(root, "视频"));
        assertNotNull(NewsNet.findText(root, "城市观察"));
        assertNotNull(NewsNet.findText(root, "关注城市建设和市民生活。"));
        NewsNet.findText(root, "搜索").performClick();
        // Robolectric records started activities instead of launching them, so the test compares
        // only the target class of the intent the tap recorded.
        assertEquals(NewsLocalNumberSearchActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
