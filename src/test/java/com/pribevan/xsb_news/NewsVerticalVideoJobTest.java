/*
 * Opens article 21's vertical video page and taps its like button. It checks that the server's
 * like count rises by one and that the button shows the new number. The count is read through the
 * detail API before and after the tap, and the finally block sends a likeFavorite request and
 * closes the page.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.activity.NewsDetailVerticalVideoViewPagerActivity;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.request.NewsDetailZanOrCollectionRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A vertical video page likes its video on the server and shows the new count. */
@RunWith(RobolectricTestRunner.class)
public class NewsVerticalVideoJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    /**
     * Reads article 21's like count straight from the server through the detail request.
     */
    private static long likes() throws InterruptedException {
        return NewsNet.call(NewsApplication.getApiService().getNewsDetail(new GetNewsDetailRequest("21"))).article.like_count;
    }

    @Test
    public void likeTapCountsOnTheServer() throws Exception {
        long before = likes();
        Intent intent = JumpUtils.queryIntent(RuntimeEnvironment.getApplication(), "/vertical_video.html?id=21&from_channel=13");
        ActivityController<NewsDetailVerticalVideoViewPagerActivity> c = Robolectric.buildActivity(NewsDetailVerticalVideoViewPagerActivity.class, intent).setup();
        View root = c.get().getWindow().getDecorView();
        // The like control can sit under either of two ids depending on the layout shown, so the
        // test accepts whichever is visible.
        NewsNet.idleUntil(() -> shown(root, R.id.itl_bottom_zan) != null || shown(root, R.id.itlVideoBottomZan) != null);
        View zan = shown(root, R.id.itl_bottom_zan) != null ? shown(root, R.id.itl_bottom_zan) : shown(root, R.id.itlVideoBottomZan);
        assertNotNull(zan);
        zan.performClick();
        try {
            // A one-element array lets the lambda below store the last count it read.
            long[] now = {before};
            NewsNet.idleUntil(() -> {
                try {
                    // Reads and stores the count in one step and stops waiting once it differs
                    // from the start. An interrupt also ends the wait, and the assert then fails
                    // on the stale value.
                    return (now[0] = likes()) != before;
                } catch (InterruptedException e) {
                    return true;
                }
            });
            assertEquals(before + 1, now[0]);
            // The button must display the server's new count, for example 8 after a start of 7.
            assertNotNull(NewsNet.findText(zan, String.valueOf(before + 1)));
        } finally {
            // Sends likeFavorite for article 21 with false and closes the page, even when an
            // assert has failed.
            NewsNet.call(NewsApplication.getApiService().likeFavorite(new NewsDetailZanOrCollectionRequest("21", false)));
            c.pause().stop().destroy();
        }
    }

    /**
     * Depth-first search for the first view with this id that isShown, so hidden copies are
     * skipped. Returns null when none is shown.
     */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = shown(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }
}
