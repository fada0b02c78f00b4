package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.home.ui.political.HomePoliticalFragment;
import com.grrb.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** 政情: the column's people from the stand-in, under its top picture. */
@RunWith(RobolectricTestRunner.class)
public class PoliticalJobTest {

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
    public void tabOpensItsPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(3000);
        LinearLayout bar = home.findViewById(R.id.ll_home_bottom_navigation_bottom);
        bar.getChildAt(4).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
        idle(3000);
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("206");
        assertTrue(page instanceof HomePoliticalFragment && page.isVisible());
        ListView people = page.getView().findViewById(R.id.lv_home_political_newlist);
        assertEquals(3, people.getAdapter().getCount() - people.getHeaderViewsCount() - people.getFooterViewsCount());
    }
}
