/*
 * Opens landscape room 105 through LiveScreens.open, taps its full-screen icon and checks the
 * launch Robolectric recorded: the target LiveFullScreenActivity, request code 2997, the status
 * extra and a stream url ending in the room's m3u8 path. The same intent then builds the
 * full-screen activity. Its title, back and full-screen views must have a laid-out size, and a tap
 * on its full-screen view must finish it with RESULT_OK. start saves the JVM's time zone and
 * switches to GMT+8, and zoneBack restores the saved zone after the class.
 */
package com.pribevan.xsb_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.pribevan.xsb_live.mvvm.view.LiveFullScreenActivity;
import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A landscape room's full-screen button opens the landscape player with the room's title, status and stream, which answers the room (2997) on leaving. */
@RunWith(RobolectricTestRunner.class)
public class LiveFullScreenJobTest {
    @BeforeClass
    public static void server() {
        LiveScreens.start();
    }

    @AfterClass
    public static void zoneBack() {
        LiveScreens.zoneBack();
    }

    @Test
    public void fullScreenShowsTheRoomsStream() throws Exception {
        ActivityController<LiveRoomActivity> c = LiveScreens.open(LiveRoomActivity.class, "105", "决赛开始");
        assertEquals(android.view.View.VISIBLE, c.get().findViewById(R.id.ivFullScreen).getVisibility());
        LiveScreens.tap(c.get().findViewById(R.id.ivFullScreen));
        // Robolectric records a started activity instead of launching it, so the test reads the
        // intent and request code from that record.
        ShadowActivity.IntentForResult next = Shadows.shadowOf(c.get()).getNextStartedActivityForResult();
        assertEquals(LiveFullScreenActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(2997, next.requestCode);
        assertEquals("直播中", next.intent.getStringExtra("args_is_status"));
        // The url itself is the failure message, so a mismatch shows the whole value; only the
        // path suffix is fixed.
        assertTrue(next.intent.getStringExtra("args_url"), next.intent.getStringExtra("args_url").endsWith("/standin/live/105_0.m3u8"));

        // Building from the captured intent gives the full-screen screen exactly the extras the
        // room sent.
        ActivityController<LiveFullScreenActivity> full = Robolectric.buildActivity(LiveFullScreenActivity.class, next.intent).setup();
        assertEquals("技能大赛决赛现场", ((TextView) full.get().findViewById(R.id.liveTitle)).getText().toString());
        // the title, back and leave buttons show over the black player
        LiveScreens.waitFor(full.get(), "技能大赛决赛现场");
        // A width and height above zero show each view was laid out, not merely inflated; the
        // waitFor before it pumps the main looper so layout has run.
        for (int id : new int[]{R.id.liveTitle, R.id.ivBack, R.id.ivFullScreen}) assertTrue(full.get().findViewById(id).getWidth() > 0 && full.get().findViewById(id).getHeight() > 0);
        full.get().findViewById(R.id.ivFullScreen).performClick();
        assertTrue(full.get().isFinishing());
        // RESULT_OK is what the room receives back for request 2997.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(full.get()).getResultCode());
        // The inner screen is torn down first, then the room, so neither activity outlives the
        // test.
        full.pause().stop().destroy();
        c.pause().stop().destroy();
    }
}
