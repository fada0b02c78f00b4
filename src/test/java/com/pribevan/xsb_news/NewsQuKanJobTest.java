package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pribevan.application.NewsApplication;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.response.NewsQuKanProgramResponse;
import com.pribevan.xsb_news.response.NewsQuKanResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 40: a TV channel's calendar (quklive/channel/info) with today marked, and a day's programmes (quklive/channel/item/list). */
@RunWith(RobolectricTestRunner.class)
@Config(application = XSBCoreApplication.class)
public class NewsQuKanJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void channelDaysAndProgrammes() throws Exception {
        NewsQuKanResponse channel = NewsNet.call(NewsApplication.getApiService().getQuKanDetail("7"));
        assertEquals(2, channel.detail.calendar.size());
        assertTrue(channel.detail.calendar.get(1).today);
        NewsQuKanProgramResponse day = NewsNet.call(NewsApplication.getApiService().listProgramsByDay("7", channel.detail.calendar.get(1).day));
        assertEquals(3, day.list.size());
        assertEquals("早间新闻", day.list.get(0).name);
    }
}
