/*
 * Signs in, then on two list tabs taps a row's follow button on and off, checking the label after
 * each tap.
 */
package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.calnovex.cms.home.HomeJobs;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 话题 and 问答 tabs: a signed-in reader's follow on a list row shows 已关注 (and is taken back). */
@RunWith(RobolectricTestRunner.class)
public class FollowJobTest extends HomeJobs {

    /**
     * The button must start as 关注. Two taps bring the follow state back to where it began.
     */
    private static void follows(Fragment list, int button) throws InterruptedException {
        assertEquals("关注", ((TextView) list.getView().findViewById(button)).getText().toString());
        // Before each tap there is a 600 ms real-time wait, and after it HomeJobs.idle(1500) gives
        // the follow request time to come back before the label is read.
        Thread.sleep(600);
        Jobs.tap(list.getView().findViewById(button));
        idle(1500);
        assertEquals("已关注", ((TextView) list.getView().findViewById(button)).getText().toString());
        Thread.sleep(600);
        Jobs.tap(list.getView().findViewById(button));
        idle(1500);
        assertEquals("关注", ((TextView) list.getView().findViewById(button)).getText().toString());
    }

    @Test
    public void aFollowOnEachListShowsFollowed() throws Exception {
        Jobs.signIn();
        follows(openTab(6, "208"), R.id.topic_item_btn_gz);
        follows(openTab(7, "209"), R.id.tv_askbar_ask_follow);
    }
}
