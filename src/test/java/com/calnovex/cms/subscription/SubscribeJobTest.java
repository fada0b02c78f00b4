/*
 * Works on the subscription hall with a reader logged in through LoginJobTest.logIn. The first
 * test subscribes to the first column and checks that its button turns to 已订阅, that a reopened
 * hall shows 1订阅, that the column page lists articles and that 我的订阅 lists columns. It then
 * unsubscribes so the server state matches what later tests expect. The second test subscribes,
 * then unsubscribes, and expects a refresh of 我的订阅 to leave only its header and footer rows. The
 * third opens a column page and waits for its read-count header.
 */
package com.calnovex.cms.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovex.cms.MemberJobs;
import com.calnovex.cms.memberCenter.LoginJobTest;
import com.calnovex.cms.subscription.mysubscribe.ui.SubmitSubscribePagerActivity;
import com.calnovex.cms.subscription.ui.AllColumnDetailsListActivity;
import com.calnovex.cms.subscription.ui.SubmitSubscribeColumnsActivity;
import com.grrb.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Subscribing in the hall: the column joins "我的订阅" and its page lists its articles. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubscribeJobTest {
    @BeforeClass
    public static void server() throws Exception {
        MemberJobs.startServer();
    }

    @Test
    public void subscribingAColumnShowsItAndItsArticles() throws Exception {
        SubmitSubscribeColumnsActivity hall = signedInHall();
        ListView rows = hall.findViewById(R.id.listview_perepaper);
        // getChildAt(0) is the first laid-out row, which must not yet be subscribed.
        TextView subscribe = rows.getChildAt(0).findViewById(R.id.subscribe_text_item_examine);
        assertEquals("订阅", subscribe.getText().toString());
        MemberJobs.tap(subscribe);
        // A condition that is never true runs the looper for the full 1500 ms, giving the
        // subscribe request time to finish; the wait's result is not asserted.
        MemberJobs.idleUntil(() -> false, 1500);
        assertEquals("已订阅", ((TextView) rows.getChildAt(0).findViewById(R.id.subscribe_text_item_examine)).getText().toString());
        MemberJobs.screenshot(hall, "SubmitSubscribeColumnsActivity");
        // the hall opened again counts the reader's subscription
        SubmitSubscribeColumnsActivity again = Robolectric.buildActivity(SubmitSubscribeColumnsActivity.class).setup().get();
        assertTrue(MemberJobs.idleUntil(() -> {
            ListView counted = again.findViewById(R.id.listview_perepaper);
            // The wait is on laid-out children rather than on the adapter count, because the next
            // line reads getChildAt(0).
            return counted != null && counted.getChildCount() == 2;
        }, 10000));
        assertEquals("1订阅", ((TextView) ((ListView) again.findViewById(R.id.listview_perepaper)).getChildAt(0).findViewById(R.id.text_submit_subscribe)).getText().toString());

        // The row in the first hall is clicked, so the column page is built from the intent that
        // hall started.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent column = shadowOf(hall).getNextStartedActivity();
        assertEquals(AllColumnDetailsListActivity.class.getName(), column.getComponent().getClassName());
        AllColumnDetailsListActivity page = Robolectric.buildActivity(AllColumnDetailsListActivity.class, column).setup().get();
        ListView articles = page.findViewById(R.id.listView_all_column_details_fragment);
        assertTrue(MemberJobs.idleUntil(() -> articles.getAdapter() != null && articles.getAdapter().getCount() > 2, 10000));
        MemberJobs.screenshot(page, "AllColumnDetailsListActivity");

        SubmitSubscribePagerActivity mine = Robolectric.buildActivity(SubmitSubscribePagerActivity.class).setup().get();
        ListView myColumns = mine.findViewById(R.id.listView_subscribe_daily_fragment);
        assertTrue(MemberJobs.idleUntil(() -> myColumns.getAdapter() != null && myColumns.getAdapter().getCount() > 1, 10000));
        MemberJobs.screenshot(mine, "SubmitSubscribePagerActivity");

        // taking the subscription back (the stand-in's data is shared by the whole run)
        MemberJobs.tap(rows.getChildAt(0).findViewById(R.id.subscribe_text_item_examine));
        // The unsubscribe tap gets the same 1500 ms, after which the button must read 订阅 again.
        MemberJobs.idleUntil(() -> false, 1500);
        assertEquals("订阅", ((TextView) rows.getChildAt(0).findViewById(R.id.subscribe_text_item_examine)).getText().toString());
    }

    @Test
    public void aRefreshAfterTheLastColumnIsTakenBackEmptiesMyColumns() throws Exception {
        SubmitSubscribeColumnsActivity hall = signedInHall();
        ListView rows = hall.findViewById(R.id.listview_perepaper);
        // The first tap subscribes, so that 我的订阅 has a column to show before it is emptied.
        MemberJobs.tap(rows.getChildAt(0).findViewById(R.id.subscribe_text_item_examine));
        MemberJobs.idleUntil(() -> false, 1500);
        SubmitSubscribePagerActivity mine = Robolectric.buildActivity(SubmitSubscribePagerActivity.class).setup().get();
        ListView myColumns = mine.findViewById(R.id.listView_subscribe_daily_fragment);
        // The list's adapter counts header and footer rows too, so an empty 我的订阅 has exactly this
        // count.
        int frame = myColumns.getHeaderViewsCount() + myColumns.getFooterViewsCount();
        assertTrue(MemberJobs.idleUntil(() -> myColumns.getAdapter().getCount() > frame, 10000));

        MemberJobs.tap(rows.getChildAt(0).findViewById(R.id.subscribe_text_item_examine));
        MemberJobs.idleUntil(() -> false, 1500);
        assertEquals("订阅", ((TextView) rows.getChildAt(0).findViewById(R.id.subscribe_text_item_examine)).getText().toString());
        // pulling 我的订阅 down again: no column is left to show
        mine.onMyRefresh();
        // Waiting for the count to fall back to the header and footer rows shows that the refresh
        // cleared the earlier list instead of keeping it.
        assertTrue(MemberJobs.idleUntil(() -> myColumns.getAdapter().getCount() == frame, 10000));
    }

    @Test
    public void aColumnPageShowsItsCountsAboveItsArticles() throws Exception {
        SubmitSubscribeColumnsActivity hall = Robolectric.buildActivity(SubmitSubscribeColumnsActivity.class).setup().get();
        assertTrue(MemberJobs.idleUntil(() -> {
            ListView rows = hall.findViewById(R.id.listview_perepaper);
            return rows != null && rows.getChildCount() == 2;
        }, 10000));
        ListView rows = hall.findViewById(R.id.listview_perepaper);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        AllColumnDetailsListActivity page = Robolectric.buildActivity(AllColumnDetailsListActivity.class,
                shadowOf(hall).getNextStartedActivity()).setup().get();
        // The header is filled asynchronously, so the wait needs it shown and holding text; its
        // value is not checked.
        assertTrue(MemberJobs.idleUntil(() -> {
            TextView reads = page.findViewById(R.id.read_number_item_header);
            return reads != null && reads.isShown() && reads.getText().length() > 0;
        }, 10000));
    }

    /** Signed in, the hall with its two columns. */
    private static SubmitSubscribeColumnsActivity signedInHall() throws Exception {
        // Each test logs in again with this account instead of relying on a login from an earlier
        // test.
        LoginJobTest.logIn("13800000001", "123456");
        SubmitSubscribeColumnsActivity hall = Robolectric.buildActivity(SubmitSubscribeColumnsActivity.class).setup().get();
        assertTrue(MemberJobs.idleUntil(() -> {
            ListView rows = hall.findViewById(R.id.listview_perepaper);
            // The hall must hold exactly two columns; the tests use only the first.
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getCount() == 2;
        }, 10000));
        return hall;
    }
}
