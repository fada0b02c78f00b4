/*
 * Signs in, opens wish-wall room 103 as an InteractiveLiveActivity and reads the like count before
 * and after one tap on the like button. The count must rise by one at once. A freshly opened room
 * must show the same count, which it can only get back from the server. The login is undone in
 * finally, so later tests start signed out even when an assert fails.
 */
package com.pribevan.xsb_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pribevan.xsb_live.mvvm.view.InteractiveLiveActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Like: a reader's tap on the like button counts at once and reaches the server (live/praise), so the room opened again shows it. */
@RunWith(RobolectricTestRunner.class)
public class LiveLikeJobTest {
    @BeforeClass
    public static void server() {
        LiveScreens.start();
    }

    @AfterClass
    public static void zoneBack() {
        LiveScreens.zoneBack();
    }

    private static ActivityController<InteractiveLiveActivity> open() throws InterruptedException {
        ActivityController<InteractiveLiveActivity> c = LiveScreens.open(InteractiveLiveActivity.class, "103", "新春许愿墙");
        // The count view can still be empty while details load, and parseInt would then throw.
        // Each waitFor returns as soon as the title shows, so this loop keeps pumping in short
        // steps until the count is filled, for at most 100 rounds.
        for (int i = 0; i < 100 && ((TextView) c.get().findViewById(R.id.tvLikeCount)).length() == 0; i++) LiveScreens.waitFor(c.get(), "新春许愿墙");
        return c;
    }

    private static int likes(InteractiveLiveActivity a) {
        return Integer.parseInt(((TextView) a.findViewById(R.id.tvLikeCount)).getText().toString());
    }

    @Test
    public void tapCountsAndReachesServer() throws Exception {
        LiveScreens.logIn();
        try {
            ActivityController<InteractiveLiveActivity> c = open();
            int before = likes(c.get());
            c.get().findViewById(R.id.bm_like).performClick();
            assertEquals(before + 1, likes(c.get()));
            // Waiting for text that never appears makes waitFor run all 120 steps of 50 ms, which
            // gives the like request time to finish before the room is closed.
            LiveScreens.waitFor(c.get(), "not shown");
            c.pause().stop().destroy();
            ActivityController<InteractiveLiveActivity> again = open();
            assertEquals(before + 1, likes(again.get()));
            again.pause().stop().destroy();
        } finally {
            LiveScreens.logOut();
        }
    }
}
