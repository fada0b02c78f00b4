package com.calnovex.cms.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calnovex.cms.MemberJobs;
import com.calnovex.cms.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.grrb.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Past issues: the papers as side tabs, a paper's dates; picking a date hands "paper:date" back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryEpaperJobTest {
    @BeforeClass
    public static void server() throws Exception {
        MemberJobs.startServer();
    }

    @Test
    public void pickingAPastIssueReturnsItsDate() throws Exception {
        HistoryEpaperActivity history = Robolectric.buildActivity(HistoryEpaperActivity.class,
                new Intent().putExtra("currentEpaper", "1:")).setup().get();
        assertTrue(MemberJobs.idleUntil(() -> {
            ListView dates = history.findViewById(R.id.listview_perepaper);
            return dates != null && dates.getAdapter() != null && dates.getAdapter().getCount() == 3;
        }, 10000));
        assertEquals(1, ((LinearLayout) history.findViewById(R.id.layout_top)).getChildCount());
        MemberJobs.screenshot(history, "HistoryEpaperActivity");

        ListView dates = history.findViewById(R.id.listview_perepaper);
        MemberJobs.tap(dates.getAdapter().getView(1, null, dates));
        Intent result = shadowOf(history).getResultIntent();
        assertEquals(2001, shadowOf(history).getResultCode());
        assertTrue(result.getStringExtra("selectData").matches("1:\\d{4}-\\d{2}-\\d{2}"));
    }
}
