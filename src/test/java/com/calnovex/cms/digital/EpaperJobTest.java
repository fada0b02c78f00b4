/*
 * Runs the e-paper screen with native graphics, so the pager gets real sizes for touch coordinates
 * and screenshots. The screen must load four pages, and a tap in an article area must start the
 * article screen with a positive news_id. That article screen must show a comment count. The 目录
 * list must then hold four rows, and the history button must start HistoryEpaperActivity. The
 * server is started once before the class.
 */
package com.calnovex.cms.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ListView;

import com.calnovex.cms.MemberJobs;
import com.calnovex.cms.digital.epaper.ui.EpapaerActivity;
import com.calnovex.cms.digital.epaper.ui.EpaperNewsDetailService;
import com.calnovex.cms.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.grrb.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The e-paper: today's pages with their article areas, the table of contents, the way to past issues. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EpaperJobTest {
    @BeforeClass
    public static void server() throws Exception {
        MemberJobs.startServer();
    }

    @Test
    public void opensTheEditionItsArticlesAndPastIssues() throws Exception {
        EpapaerActivity paper = Robolectric.buildActivity(EpapaerActivity.class, new Intent()
                .putExtra("leftOrTab", "1").putExtra("isHomeLeft", true).putExtra("isBackVisible", true)).setup().get();
        ViewPager pages = paper.findViewById(R.id.viewPager_epaperlayout2);
        // Waits up to 10 s for the pager adapter to hold exactly four pages.
        assertTrue(MemberJobs.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4, 10000));
        MemberJobs.screenshot(paper, "EpapaerActivity-layout");

        // a tap inside the first article's area of the first page opens that article
        float x = pages.getWidth() * 0.5f, y = pages.getHeight() * 0.15f;
        // The touch point is half the pager's width and 15% of its height: on a 1080×1600 pager
        // that is (540, 240). DOWN and then UP 50 ms later at the same point make a short tap
        // without movement.
        long t = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // peekNextStartedActivity waits without consuming; getNextStartedActivity below takes the
        // intent.
        MemberJobs.idleUntil(() -> shadowOf(paper).peekNextStartedActivity() != null, 3000);
        Intent article = shadowOf(paper).getNextStartedActivity();
        assertEquals(EpaperNewsDetailService.EpapaerNewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // A positive news_id shows the touched area resolved to an actual article.
        assertTrue(article.getExtras().getInt("news_id") > 0);
        // the article screen opens on it and shows its counts from the stand-in
        EpaperNewsDetailService.EpapaerNewsDetailActivity detail = Robolectric.buildActivity(
                EpaperNewsDetailService.EpapaerNewsDetailActivity.class, article).setup().get();
        android.widget.TextView comments = detail.findViewById(R.id.tv_detail_comment_num);
        // The count text starts empty and fills once the counts arrive, so a non-empty text within
        // 10 s shows they were loaded.
        assertTrue(MemberJobs.idleUntil(() -> comments.getText().length() > 0, 10000));
        MemberJobs.screenshot(detail, "EpapaerNewsDetailActivity");

        MemberJobs.tap(paper.findViewById(R.id.l3));
        assertTrue(MemberJobs.idleUntil(() -> {
            // fragment2_lv is looked up inside the condition because it may not exist until the l3
            // tap switches to the list, and a null keeps the wait going.
            ListView list = paper.findViewById(R.id.fragment2_lv);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 4;
        }, 10000));
        MemberJobs.screenshot(paper, "EpapaerActivity-list");

        MemberJobs.tap(paper.findViewById(R.id.main_history_btn));
        // Only the started intent's component is checked; the history screen is not built.
        assertEquals(HistoryEpaperActivity.class.getName(), shadowOf(paper).getNextStartedActivity().getComponent().getClassName());
    }
}
