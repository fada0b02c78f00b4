/*
 * Opens NewsSubordinateActivity from the Intent JumpUtils records for its route, then advances it
 * with NewsNet.idleUntil until the expected texts or counts appear. pick plays the picker round
 * trip by hand: it taps 切换, builds SubordinateChangeActivity from the recorded for-result Intent,
 * taps an area, waits for the picker to finish and passes its result code back to the page. The
 * second test edits the tab order through the fragment's editor callback and checks that the order
 * survives a reload. The first test's finally saves area 600 again, because the server keeps the
 * reader's chosen area between tests.
 */
package com.pribevan.subordinate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.TextView;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.subordinate.activity.NewsSubordinateActivity;
import com.pribevan.subordinate.activity.SubordinateChangeActivity;
import com.pribevan.subordinate.fragment.SubordinateFragment;
import com.pribevan.subordinate.request.SaveChooseSubordinateRequest;
import com.pribevan.xsb_news.NewsNet;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.bean.NewsTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The branch (area) page: its 切换 opens the area picker, which lists the stand-in's areas; the area picked, and its own news, are the page's then. */
@RunWith(RobolectricTestRunner.class)
public class SubordinateJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    /** Picks that area through the page's 切换 (the title bar's item) and hands the picker's answer back. */
    private static void pick(NewsSubordinateActivity page, View area, String name) throws InterruptedException {
        Thread.sleep(600);
        ((View) NewsNet.findText(area, "切换").getParent()).performClick();
        // The same Intent is used both to build the picker and as the request in receiveResult,
        // which lets the page match the answer to the request it made.
        Intent pick = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        SubordinateChangeActivity picker = Robolectric.buildActivity(SubordinateChangeActivity.class, pick).setup().get();
        View areas = picker.getWindow().getDecorView();
        NewsNet.idleUntil(() -> NewsNet.findText(areas, name) != null);
        NewsNet.findText(areas, name).performClick();
        // Returns once the picker finishes itself after the area tap.
        NewsNet.idleUntil(picker::isFinishing);
        // Only the picker's result code is handed back. No result Intent goes with it.
        Shadows.shadowOf(page).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), null);
    }

    @Test
    public void areaPageShowsTheNewsOfEachAreaPicked() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.activityJump(from, R.string.NewsSubordinateActivity);
        // The Intent is taken from the for-result queue, because JumpUtils starts this route for a
        // result.
        ActivityController<NewsSubordinateActivity> page = Robolectric.buildActivity(NewsSubordinateActivity.class, Shadows.shadowOf(from).getNextStartedActivityForResult().intent).setup();
        try {
            // The page's first fragment holds the area view. Every text below is looked up inside
            // that view.
            View area = page.get().getSupportFragmentManager().getFragments().get(0).getView();
            NewsNet.idleUntil(() -> NewsNet.findText(area, "市区新增三条公交线路 下周一起试运行") != null);
            pick(page.get(), area, "城东区");
            TextView title = page.get().findViewById(R.id.tv_title_title);
            // The title is waited for before it is asserted, so the assertion does not race the
            // looper.
            NewsNet.idleUntil(() -> "城东区".contentEquals(title.getText()));
            assertEquals("城东区", title.getText().toString());
            NewsNet.idleUntil(() -> NewsNet.findText(area, "城东区菜市场完成提升改造") != null);
            assertNotNull(NewsNet.findText(area, "城东区菜市场完成提升改造")); // the area's own news
            pick(page.get(), area, "城西区");
            NewsNet.idleUntil(() -> NewsNet.findText(area, "城西区老街修缮工程完工") != null);
            assertNotNull(NewsNet.findText(area, "城西区老街修缮工程完工"));
            // Shows that the second pick replaced the first area's list instead of adding to it.
            assertNull(NewsNet.findText(area, "城东区菜市场完成提升改造"));
        } finally {
            // Runs even when an assertion fails. The page is destroyed, then area 600 is saved
            // through the same API service, so the next test starts from that area.
            page.destroy();
            SaveChooseSubordinateRequest first = new SaveChooseSubordinateRequest(); // the stand-in keeps the reader's area
            first.area_id = "600";
            NewsNet.call(NewsApplication.getApiService().saveChooseSubordinate(first));
        }
    }

    /** The tab order a reader sets in the area page's tab editor is kept when the page loads its tabs again (the server's tabs merged with the order saved). */
    @Test
    public void editedTabOrderIsKeptWhenTheTabsLoadAgain() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.activityJump(from, R.string.NewsSubordinateActivity);
        ActivityController<NewsSubordinateActivity> page = Robolectric.buildActivity(NewsSubordinateActivity.class, Shadows.shadowOf(from).getNextStartedActivityForResult().intent).setup();
        try {
            SubordinateFragment<?> area = (SubordinateFragment<?>) page.get().getSupportFragmentManager().getFragments().get(0);
            // At least two tabs are needed for reversing to change the order.
            NewsNet.idleUntil(() -> area.getPagerAdapter().getCount() > 1);
            List<NewsTab> edited = new ArrayList<>(area.getPagerAdapter().getTabs());
            Collections.reverse(edited);
            // The reversed list arrives as if the editor had just closed with it.
            area.onEditFragmentDismiss(edited, null, false); // the editor closes with the tabs in reverse order
            int[] shown = {0};
            // Counts the adapter's change notifications; a one-element array lets the anonymous
            // class update the count.
            area.getPagerAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    shown[0]++;
                }
            });
            area.reLoadGet(); // the saved tabs at once, then the server's
            // reLoadGet notifies twice, once for the saved tabs and once for the server's. Waiting
            // for both makes the assertion see the merged list, not just the saved one.
            NewsNet.idleUntil(() -> shown[0] >= 2);
            // Compares names only, so NewsTab needs no equals. The merged list must follow the
            // edited order.
            assertEquals(names(edited), names(area.getPagerAdapter().getTabs()));
        } finally {
            page.destroy();
        }
    }

    /**
     * Copies each tab's name, in list order, so two tab lists can be compared as plain strings.
     */
    private static List<String> names(List<NewsTab> tabs) {
        List<String> names = new ArrayList<>();
        for (NewsTab tab : tabs) names.add(tab.name);
        return names;
    }
}
