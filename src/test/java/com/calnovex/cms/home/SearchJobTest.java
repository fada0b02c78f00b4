package com.calnovex.cms.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.calnovex.cms.search.ui.SearchNewsActivity;
import com.grrb.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Article search: the keyword's matching articles from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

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
    public void keywordFindsItsArticles() throws Exception {
        SearchNewsActivity screen = Robolectric.buildActivity(SearchNewsActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_search_keyword)).setText("公交");
        screen.findViewById(R.id.bt_search_searchbt).performClick();
        idle(2000);
        assertTrue(screen.mData.size() > 0);
        assertTrue(screen.mData.get(0).get("title").contains("公交"));
    }
}
