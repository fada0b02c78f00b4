package com.calnovex.cms.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.calnovex.cms.home.ui.HomeActivity;
import com.grrb.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.time.Duration;

/** What the 1.1.4 home job tests share: the stand-in for the class, running the main looper, opening a bottom tab. */
abstract class HomeJobs {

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

    /** Opens the home screen, taps its bottom tab at index; answers the page shown, by its fragment tag. */
    static Fragment openTab(int index, String tag) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(3000);
        LinearLayout bar = home.findViewById(R.id.ll_home_bottom_navigation_bottom);
        bar.getChildAt(index).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
        idle(3000);
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
