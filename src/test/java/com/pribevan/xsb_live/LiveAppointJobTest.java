/*
 * Logs a reader in, opens room 104 through LiveScreens.open, and taps the summaryState label to
 * book it. The room is then destroyed and opened again, so the "已预约" it shows must come from the
 * server rather than the old screen. A second tap cancels the booking, so the room ends as it
 * started. logOut runs in finally, so a failed assertion does not leave the reader logged in for
 * later tests.
 */
package com.pribevan.xsb_live;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pribevan.xsb_live.mvvm.view.InteractiveLiveActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Appointment: a reader books a room that has not started (live/reserves); the room opened again shows it booked. */
@RunWith(RobolectricTestRunner.class)
public class LiveAppointJobTest {
    @BeforeClass
    public static void server() {
        LiveScreens.start();
    }

    @AfterClass
    public static void zoneBack() {
        LiveScreens.zoneBack();
    }

    private static ActivityController<InteractiveLiveActivity> open() throws InterruptedException {
        return LiveScreens.open(InteractiveLiveActivity.class, "104", "预约");
    }

    /**
     * "预约" means not booked, "已预约" booked.
     */
    private static String booking(InteractiveLiveActivity a) {
        return ((TextView) a.findViewById(R.id.summaryState)).getText().toString();
    }

    @Test
    public void bookingIsKept() throws Exception {
        LiveScreens.logIn();
        try {
            ActivityController<InteractiveLiveActivity> c = open();
            assertEquals("预约", booking(c.get()));
            LiveScreens.tap(c.get().findViewById(R.id.summaryState));
            LiveScreens.waitFor(c.get(), "已预约");
            assertEquals("已预约", booking(c.get()));
            // The first room is torn down fully before reopening, so nothing of its state carries
            // into the second.
            c.pause().stop().destroy();

            ActivityController<InteractiveLiveActivity> again = open();
            LiveScreens.waitFor(again.get(), "已预约");
            assertEquals("已预约", booking(again.get()));
            // cancelled again, as the stand-in had it
            LiveScreens.tap(again.get().findViewById(R.id.summaryState));
            LiveScreens.waitFor(again.get(), "|预约");
            assertEquals("预约", booking(again.get()));
            again.pause().stop().destroy();
        } finally {
            LiveScreens.logOut();
        }
    }
}
