/*
 * Tests the home screen's 订阅 tab through the HomeJobs helpers that open tabs and run the looper.
 * The tab's first page must list articles, and the header of its second page, 我的订阅, must open the
 * subscription hall. When signed out, reaching 我的订阅 opens the hall once by itself, and returning
 * to the home screen must not open it again. When signed in, a column subscribed in the hall while
 * the home screen is stopped must appear exactly once in 我的订阅 after the home screen resumes.
 */
package com.calnovex.cms.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calnovex.cms.MemberJobs;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.home.HomeJobs;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.subscription.ui.SubmitSubscribeColumnsActivity;
import com.calnovex.cms.subscription.ui.SubmitSubscribePagerFragment;
import com.grrb.news.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The 订阅 tab: the subscribed columns' newest articles, and from 我的订阅 the hall of columns to subscribe to. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTabJobTest extends HomeJobs {

    @Test
    public void theTabListsArticlesAndOpensTheHall() throws Exception {
        signIn();
        Fragment tab = openTab(9, "950");
        assertTrue(tab instanceof SubmitSubscribePagerFragment && tab.isVisible());
        ListView freshest = tab.getView().findViewById(R.id.listView_subscribe_fragment);
        assertTrue(freshest.getAdapter().getCount() > 2);

        ((ViewPager) tab.getView().findViewById(R.id.vp_viewpager)).setCurrentItem(1);
        // idle, from HomeJobs, runs the app for 2000 ms so the second page can load before its
        // header is tapped.
        idle(2000);
        MemberJobs.tap(tab.getView().findViewById(R.id.tv_item_header_fragment_subscribe));
        Intent hall = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(SubmitSubscribeColumnsActivity.class.getName(), hall.getComponent().getClassName());
        SubmitSubscribeColumnsActivity columns = Robolectric.buildActivity(SubmitSubscribeColumnsActivity.class, hall).setup().get();
        // the columns' page is made once their list has come in
        assertTrue(MemberJobs.idleUntil(() -> {
            ListView rows = columns.findViewById(R.id.listview_perepaper);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getCount() > 0;
        }, 10000));
    }

    @Test
    public void aSignedOutReaderBackFromTheHallStaysOnMyColumns() throws Exception {
        // READINDEX is a static field of the application. It is set for this test only and reset
        // to 0 in finally, so later tests in the run are not affected.
        ReaderApplication.READINDEX = 2000;
        try {
            ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
            openMyColumns(screen);
            // signed out, 我的订阅 opens the hall of columns at once
            assertEquals(1, hallsOpened(screen.get()));

            // the reader comes back from the hall
            screen.pause().resume();
            // Pausing and resuming stands in for the return from the hall. The earlier hallsOpened
            // call emptied the start queue, so the next count covers only starts made after the
            // resume.
            idle(2000);
            assertEquals(0, hallsOpened(screen.get()));
        } finally {
            ReaderApplication.READINDEX = 0;
        }
    }

    @Test
    public void aColumnSubscribedInTheHallShowsOnceInMyColumns() throws Exception {
        signIn();
        // as the login screen leaves them
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putBoolean("isLogin", true).putInt("userUid", 1).commit();
        // Clearing any sticky RedLoginMessageEvent left by earlier tests means the later wait for
        // one proves that this hall posted it.
        EventBus.getDefault().removeStickyEvent(MessageEvent.RedLoginMessageEvent.class);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        Fragment tab = openMyColumns(screen);
        MemberJobs.tap(tab.getView().findViewById(R.id.tv_item_header_fragment_subscribe));
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        // The home screen is paused and stopped while the hall is in front, so that restarting it
        // later goes through its return path.
        screen.pause().stop();
        SubmitSubscribeColumnsActivity hall = Robolectric.buildActivity(SubmitSubscribeColumnsActivity.class, next).setup().get();
        assertTrue(MemberJobs.idleUntil(() -> {
            ListView rows = hall.findViewById(R.id.listview_perepaper);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getCount() == 2;
        }, 10000));
        ListView rows = hall.findViewById(R.id.listview_perepaper);
        MemberJobs.tap(rows.getChildAt(0).findViewById(R.id.subscribe_text_item_examine));
        // the hall tells the app once the subscription is made; the reader goes back straight away
        assertTrue(MemberJobs.idleUntil(() -> EventBus.getDefault().getStickyEvent(MessageEvent.RedLoginMessageEvent.class) != null, 10000));
        // Restarting and resuming brings the home screen back with the sticky event waiting; the
        // list is read after 3000 ms of running.
        screen.restart().resume();
        idle(3000);
        ListView mine = tab.getView().findViewById(R.id.listView_subscribe_daily_fragment);
        // The wrapped adapter leaves out header and footer rows, so shown counts columns alone and
        // must be 1, not a duplicate.
        int shown = ((HeaderViewListAdapter) mine.getAdapter()).getWrappedAdapter().getCount();

        // taking the subscription back (the stand-in's data is shared by the whole run)
        MemberJobs.tap(rows.getChildAt(0).findViewById(R.id.subscribe_text_item_examine));
        MemberJobs.idleUntil(() -> false, 1500);
        // The assertion comes after the unsubscribe, so a wrong count does not leave the column
        // subscribed for later tests.
        assertEquals(1, shown);
    }

    /** 我的订阅, the second page of the home's 订阅 tab; answers the tab. */
    private static Fragment openMyColumns(ActivityController<HomeActivity> screen) throws InterruptedException {
        idle(3000);
        LinearLayout bar = screen.get().findViewById(R.id.ll_home_bottom_navigation_bottom);
        // Child 9 of the bottom bar is clicked to open the 订阅 tab, whose fragment is then found by
        // the tag 950.
        bar.getChildAt(9).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
        idle(3000);
        Fragment tab = screen.get().getSupportFragmentManager().findFragmentByTag("950");
        ((ViewPager) tab.getView().findViewById(R.id.vp_viewpager)).setCurrentItem(1);
        idle(2000);
        return tab;
    }

    /** How many times the screen has opened the hall of columns since last asked. */
    private static int hallsOpened(Activity from) {
        int opened = 0;
        // getNextStartedActivity removes each start it returns, so the loop empties the queue and
        // a later call counts only newer starts. Starts of other activities are removed without
        // being counted.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (SubmitSubscribeColumnsActivity.class.getName().equals(next.getComponent().getClassName())) opened++;
        }
        return opened;
    }
}
