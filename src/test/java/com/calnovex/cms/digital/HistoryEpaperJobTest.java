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

/** 读报 → past issues: the papers as side tabs, a paper's dates; the date picked comes back to the paper, which shows that issue. */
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
        HomeJobs.idle(3000);
        LinearLayout bar = home.get().findViewById(R.id.ll_home_bottom_navigation_bottom);
        bar.getChildAt(2).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
        HomeJobs.idle(3000);
        View paper = home.get().getSupportFragmentManager().findFragmentByTag("203").getView();
        TextView date = paper.findViewById(R.id.ll_container).findViewById(R.id.main_date);
        String newest = date.getText().toString();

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
        String picked = shadowOf(history).getResultIntent().getStringExtra("selectData");
        assertTrue(picked.matches("1:\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(!newest.startsWith(picked.substring(2)));

        home.restart();
        shadowOf(home.get()).receiveResult(open, 2001, shadowOf(history).getResultIntent());
        home.resume();
        assertTrue(date.getText().toString(), MemberJobs.idleUntil(() -> date.getText().toString().startsWith(picked.substring(2)), 10000));
        MemberJobs.screenshot(home.get(), "EpaperFragment-picked");
    }
}
