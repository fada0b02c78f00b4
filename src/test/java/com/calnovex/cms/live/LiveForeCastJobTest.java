/*
 * Opens the live tab, follows its title bar to the coming-lives list and checks the reserve label
 * of the first row. One job reserves and then reopens the list to show the reservation survives a
 * new screen; the other writes a reservation for a different ID into the live_yuyue_key preference
 * and checks that the first live's detail page still offers 预约.
 */
package com.calnovex.cms.live;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calnovex.cms.home.HomeJobs;
import com.calnovex.cms.live.UI.LiveDetailsActivity;
import com.calnovex.cms.live.UI.LiveForeCastActivity;
import com.calnovex.cms.live.adapter.ForeCastListAdapter;
import com.calnovex.cms.live.utils.SharedPreferencesUtil;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 直播 → 预告: the coming lives, each reserved by its 预约 (kept when the list opens again). */
@RunWith(RobolectricTestRunner.class)
public class LiveForeCastJobTest extends HomeJobs {

    @Test
    public void aComingLiveIsReserved() throws Exception {
        Fragment lives = openTab(1, "201");
        lives.getView().findViewById(R.id.title_line).performClick();
        // The click only records the start intent under Robolectric, so the activity is built by
        // hand from that recorded intent.
        LiveForeCastActivity coming = Robolectric.buildActivity(LiveForeCastActivity.class,
                org.robolectric.Shadows.shadowOf(lives.getActivity()).getNextStartedActivity()).setup().get();
        RecyclerView list = coming.findViewById(R.id.live_message_recycler);
        // Rows arrive asynchronously, so the check waits until the recycler has laid out at least
        // one child.
        until(() -> list.getChildCount() > 0);
        TextView reserve = list.getChildAt(0).findViewById(R.id.tv_yuyue);
        assertEquals("预约", reserve.getText().toString());
        reserve.performClick();
        assertEquals(coming.getString(R.string.isyuyue), reserve.getText().toString());

        // A second, separate activity from the same intent: its label can only read reserved if
        // the first click stored the reservation somewhere other than the first screen's views.
        LiveForeCastActivity again = Robolectric.buildActivity(LiveForeCastActivity.class, coming.getIntent()).setup().get();
        RecyclerView shown = again.findViewById(R.id.live_message_recycler);
        until(() -> shown.getChildCount() > 0);
        assertEquals(coming.getString(R.string.isyuyue), ((TextView) shown.getChildAt(0).findViewById(R.id.tv_yuyue)).getText().toString());
    }

    @Test
    public void anotherLivesReservationLeavesThisOneFree() throws Exception {
        Fragment lives = openTab(1, "201");
        lives.getView().findViewById(R.id.title_line).performClick();
        LiveForeCastActivity coming = Robolectric.buildActivity(LiveForeCastActivity.class,
                org.robolectric.Shadows.shadowOf(lives.getActivity()).getNextStartedActivity()).setup().get();
        RecyclerView list = coming.findViewById(R.id.live_message_recycler);
        until(() -> list.getChildCount() > 0);
        int id = ((ForeCastListAdapter) list.getAdapter()).getData().get(0).getLiveID();
        // saveString takes no file name, so the file it writes to is the one set by this
        // newInstance call just before it.
        SharedPreferencesUtil.newInstance(coming, "live_yuyue_file_name");
        // For a first live with ID 21 the stored value is "121", which contains the digits 21 yet
        // names another live, and the detail page is still expected to show 预约.
        SharedPreferencesUtil.saveString("live_yuyue_key", "1" + id);   // only another live (id 1…) is reserved
        list.getChildAt(0).performClick();
        LiveDetailsActivity page = Robolectric.buildActivity(LiveDetailsActivity.class,
                org.robolectric.Shadows.shadowOf(coming).getNextStartedActivity()).setup().get();
        assertEquals("预约", ((TextView) page.findViewById(R.id.tv_yuyue)).getText().toString());
    }
}
