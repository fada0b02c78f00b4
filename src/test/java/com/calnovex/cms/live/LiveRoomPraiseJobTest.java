/*
 * Opens a live's room from its row on the live tab, reads the praise count shown, taps the like
 * button and checks the count rises by exactly one.
 */
package com.calnovex.cms.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.calnovex.cms.home.HomeJobs;
import com.calnovex.cms.live.UI.LiveDetailsActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 直播: a running room's like counts up from the room's praise count. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPraiseJobTest extends HomeJobs {

    @Test
    public void aLikeCountsUpFromTheRoomsCount() throws Exception {
        Fragment lives = openTab(1, "201");
        tapRow(lives.getView(), "视频：三分钟看懂新版医保报销流程");
        Intent open = shadowOf(lives.getActivity()).getNextStartedActivity();
        LiveDetailsActivity room = Robolectric.buildActivity(LiveDetailsActivity.class, open).setup().get();
        idle(2000);
        TextView count = room.findViewById(R.id.tv_count);
        // The label must hold a plain integer, or parseInt throws NumberFormatException and fails
        // the job; a room showing 37 must read 38 after the tap.
        int before = Integer.parseInt(count.getText().toString());
        room.findViewById(R.id.click_zan).performClick();
        idle(2000);
        assertEquals(String.valueOf(before + 1), count.getText().toString());
    }
}
