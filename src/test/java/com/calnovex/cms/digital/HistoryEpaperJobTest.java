package com.calnovex.cms.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovex.cms.MemberJobs;
import com.calnovex.cms.digital.epaper.bean.EPaperLayoutResponse;
import com.calnovex.cms.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.calnovex.cms.home.HomeJobs;
import com.calnovex.cms.home.ui.HomeActivity;
import com.grrb.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;


import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.TimeZone;

/** 读报 → past issues: the papers as side tabs, a paper's dates; the date picked comes back to the paper, which shows that issue, and 目录 lists its articles; 读报 opened again shows the newest, kept on the device for when the server fails. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryEpaperJobTest {
    @BeforeClass
    public static void server() throws Exception {
        MemberJobs.startServer();
    }

    @Test
    public void aPickedPastIssueShowsThatIssue() throws Exception {
        // the device's clock reads the evening before the stand-in's newest issue (Beijing's today), as when a paper is out the night before
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 7 - ZonedDateTime.now(ZoneId.of("Asia/Shanghai")).getHour())));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View paper = readPaper(home);
        TextView date = paper.findViewById(R.id.ll_container).findViewById(R.id.main_date);
        String newest = date.getText().toString();

        String picked = pickPastIssue(home, paper);
        assertTrue(picked.matches("1:\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(!newest.startsWith(picked.substring(2)));
        assertTrue(date.getText().toString(), MemberJobs.idleUntil(() -> date.getText().toString().startsWith(picked.substring(2)), 10000));
        MemberJobs.screenshot(home.get(), "EpaperFragment-picked");

        // 读报 opened again shows the newest issue, not the past one last read (kept under the device's date)
        home.pause().stop().destroy();
        TextView again = readPaper(Robolectric.buildActivity(HomeActivity.class).setup()).findViewById(R.id.ll_container).findViewById(R.id.main_date);
        assertTrue(again.getText().toString(), MemberJobs.idleUntil(() -> again.getText().toString().equals(newest), 10000));
    }

    @Test
    public void theContentsListThePickedIssueAfterAnArticleWasRead() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View paper = readPaper(home);
        MemberJobs.tap(paper.findViewById(R.id.l3));
        assertTrue(MemberJobs.idleUntil(() -> firstTitle(paper) != null, 10000));
        String newest = firstTitle(paper);

        // an article of 目录 read, back on the list; then a past issue picked and 目录 again
        HomeJobs.tapRow(paper.findViewById(R.id.fragment2_lv), newest);
        home.pause().stop().restart().resume();
        pickPastIssue(home, paper);
        MemberJobs.tap(paper.findViewById(R.id.l3));
        assertTrue(MemberJobs.idleUntil(() -> firstTitle(paper) != null && !newest.equals(firstTitle(paper)), 10000));
    }

    @Test
    public void theNewestIsReadFromTheDeviceWhenTheServerFails() throws Exception {
        // as above, the device's date is the day before the newest issue's
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 7 - ZonedDateTime.now(ZoneId.of("Asia/Shanghai")).getHour())));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TextView date = readPaper(home).findViewById(R.id.ll_container).findViewById(R.id.main_date);
        String newest = date.getText().toString();
        assertTrue(newest, newest.matches("\\d{4}-\\d{2}-\\d{2}.*"));
        home.pause().stop().destroy();

        ActivityController<HomeActivity> again = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeJobs.idle(3000);
        MemberJobs.serverFailing(() -> {
            TextView shown = readPaper(again).findViewById(R.id.ll_container).findViewById(R.id.main_date);
            assertTrue(shown.getText().toString(), MemberJobs.idleUntil(() -> shown.getText().toString().equals(newest), 10000));
        });
    }

    /** 读报, the home's third bottom tab: answers the paper's view. */
    private static View readPaper(ActivityController<HomeActivity> home) throws InterruptedException {
        HomeJobs.idle(3000);
        LinearLayout bar = home.get().findViewById(R.id.ll_home_bottom_navigation_bottom);
        bar.getChildAt(2).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
        HomeJobs.idle(3000);
        return home.get().getSupportFragmentManager().findFragmentByTag("203").getView();
    }

    /** 往期 from the paper: its dates, the second (the device's today) picked and handed back to the paper; answers "paperId:date". */
    private static String pickPastIssue(ActivityController<HomeActivity> home, View paper) throws Exception {
        MemberJobs.tap(paper.findViewById(R.id.main_history_btn));
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop();
        HistoryEpaperActivity history = Robolectric.buildActivity(HistoryEpaperActivity.class, open).setup().get();
        assertTrue(MemberJobs.idleUntil(() -> {
            ListView dates = history.findViewById(R.id.listview_perepaper);
            return dates != null && dates.getAdapter() != null && dates.getAdapter().getCount() == 3;
        }, 10000));
        assertEquals(1, ((LinearLayout) history.findViewById(R.id.layout_top)).getChildCount());
        MemberJobs.screenshot(history, "HistoryEpaperActivity");

        ListView dates = history.findViewById(R.id.listview_perepaper);
        MemberJobs.tap(dates.getAdapter().getView(1, null, dates));
        assertEquals(2001, shadowOf(history).getResultCode());
        home.restart();
        shadowOf(home.get()).receiveResult(open, 2001, shadowOf(history).getResultIntent());
        home.resume();
        return shadowOf(history).getResultIntent().getStringExtra("selectData");
    }

    /** The first article title 目录 lists, or null while it lists none. */
    private static String firstTitle(View paper) {
        ListView list = paper.findViewById(R.id.fragment2_lv);
        return list == null || list.getAdapter() == null || list.getAdapter().getCount() == 0 ? null
                : ((EPaperLayoutResponse.EpaperLayout) list.getAdapter().getItem(0)).list.get(0).title;
    }
}
