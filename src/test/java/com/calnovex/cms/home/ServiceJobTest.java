package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;

import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.home.ui.service.HomeServiceFragment;
import com.grrb.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** 服务: the service page and the grid of the column's service entries from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobTest {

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
        bar.getChildAt(3).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
        idle(3000);
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("205");
        assertTrue(page instanceof HomeServiceFragment && page.isVisible());
        RecyclerView grid = page.getView().findViewById(R.id.ww_home_service);
        assertEquals(5, grid.getAdapter().getItemCount());
    }
}
