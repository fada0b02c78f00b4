package com.calnovex.cms.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.home.ui.HomeActivity;
import com.grrb.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** What the 1.1.4 home job tests share: the stand-in for the class, running the main looper, opening a bottom tab, tapping a row. */
public abstract class HomeJobs {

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

    /** The stand-in's first user (读者甲) signed in, as the login screen leaves it. */
    public static void signIn() {
        ACache.get(RuntimeEnvironment.getApplication()).put("login",
                "{\"success\":true,\"uid\":1,\"mobile\":\"13800000001\",\"uType\":0,\"nickName\":\"读者甲\",\"faceUrl\":\"\"}");
        ReaderApplication.getInstace().isLogins = true;
    }

    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** Opens the home screen, taps its bottom tab at index; answers the page shown, by its fragment tag. */
    public static Fragment openTab(int index, String tag) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(3000);
        LinearLayout bar = home.findViewById(R.id.ll_home_bottom_navigation_bottom);
        bar.getChildAt(index).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
        idle(3000);
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the row of a list (a ListView's or a RecyclerView's) that shows the text, as a finger on it does. */
    public static void tapRow(View root, String text) {
        View row = withText(root, text);
        while (!(row.getParent() instanceof AbsListView) && !(row.getParent() instanceof android.support.v7.widget.RecyclerView))
            row = (View) row.getParent();
        if (row.getParent() instanceof AbsListView && !row.hasOnClickListeners()) {
            AbsListView list = (AbsListView) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
