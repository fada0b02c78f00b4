package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.home.ui.service.HomeServiceNewsListActivity;
import com.grrb.news.R;

import org.robolectric.Robolectric;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A service entry without sub-columns: its articles from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceNewsListJobTest {

    @BeforeClass
    public static void startServer() {
        // Retrofit then takes its Android platform and answers on the main thread, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        server.StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.StandInServer.stop();
    }

    static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    @Test
    public void entrysArticlesAreListed() throws Exception {
        NewColumn entry = new NewColumn();
        entry.columnID = 2051;
        entry.columnName = "要闻";
        entry.columnStyle = "新闻";
        Intent intent = new Intent().setClassName("com.grrb.news", HomeServiceNewsListActivity.class.getName())
                .putExtra("thisAttID", "2051").putExtra("columnName", "要闻").putExtra("column", entry);
        HomeServiceNewsListActivity screen = Robolectric.buildActivity(HomeServiceNewsListActivity.class, intent).setup().get();
        idle(2500);
        ListView news = screen.findViewById(R.id.lv_home_service_newlist);
        assertEquals(10, ((HeaderViewListAdapter) news.getAdapter()).getWrappedAdapter().getCount());
    }
}
