/*
 * Checks the channel data through direct api calls, then checks the channel screen. The first test
 * reads the calendar for channel 7 and fetches the day marked today. The second signs in and opens
 * the page with a taskId extra to see the countdown bubble. The third opens the page from its
 * share-link route and waits for today's programmes to be shown.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.activity.NewsQuKanChannelActivity;
import com.pribevan.xsb_news.response.NewsQuKanProgramResponse;
import com.pribevan.xsb_news.response.NewsQuKanResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A TV channel's calendar (quklive/channel/info) with today marked, and a day's programmes (quklive/channel/item/list), shown on the channel's screen.
 * The channel page shows a signed-in reader the watch task's countdown bubble (the channel's tvSeconds).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsQuKanJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void channelDaysAndProgrammes() throws Exception {
        NewsQuKanResponse channel = NewsNet.call(NewsApplication.getApiService().getQuKanDetail("7"));
        // The calendar holds two days, and the second of them is marked today.
        assertEquals(2, channel.detail.calendar.size());
        assertTrue(channel.detail.calendar.get(1).today);
        // Programmes are requested with the day value the calendar gives, not one built by the
        // test.
        NewsQuKanProgramResponse day = NewsNet.call(NewsApplication.getApiService().listProgramsByDay("7", channel.detail.calendar.get(1).day));
        // Three programmes for today, the first of which is the title the screen tests wait on.
        assertEquals(3, day.list.size());
        assertEquals("早间新闻", day.list.get(0).name);
    }

    @Test
    public void watchTaskShowsItsCountdownBubble() throws Exception {
        // The bubble is shown only to a signed-in reader, so sign-in comes before the page is
        // built.
        NewsNet.signIn();
        // The taskId extra makes the page show the watch task's countdown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsQuKanChannelActivity.class).putExtra("channelId", "7").putExtra("taskId", "1");
        Activity page = Robolectric.buildActivity(NewsQuKanChannelActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        NewsNet.idleUntil(() -> NewsNet.findText(root, "00:30") != null);
        View bubble = page.findViewById(R.id.qk_read_countdown);
        // isShown() also requires every ancestor to be visible, so a bubble inside a hidden
        // container fails.
        assertTrue(bubble.isShown());
        assertTrue(NewsNet.findText(bubble, "00:30") != null);
    }

    @Test
    public void channelScreenShowsTodaysProgrammes() throws Exception {
        // the channel's share link path, as a list item or web page opens it
        Intent intent = JumpUtils.queryIntent(RuntimeEnvironment.getApplication(), "/news/qukan_channel?channelId=7");
        // The share-link path must route to the channel screen before the screen itself is built
        // from it.
        assertEquals(NewsQuKanChannelActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<NewsQuKanChannelActivity> c = Robolectric.buildActivity(NewsQuKanChannelActivity.class, intent).setup();
        Activity a = c.get();
        View root = a.getWindow().getDecorView();
        NewsNet.idleUntil(() -> NewsNet.findText(root, "早间新闻") != null);
        assertNotNull(NewsNet.findText(root, "节目单"));
        assertNotNull(NewsNet.findText(root, "早间新闻"));
        // Destroys the page so its player does not outlive the test.
        c.pause().stop().destroy();
    }
}
