package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.home.ui.HomeUserCenterFragment;
import com.grrb.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** 个人中心: the user centre's header and menu (the entries marked for it in home_left_name). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobTest {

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
        bar.getChildAt(8).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
        idle(3000);
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("4");
        assertTrue(page instanceof HomeUserCenterFragment && page.isVisible());
        ListView menu = page.getView().findViewById(R.id.user_center_mlv);
        assertEquals(12, menu.getAdapter().getCount() - menu.getHeaderViewsCount());
    }
}
