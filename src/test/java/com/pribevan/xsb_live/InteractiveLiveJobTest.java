package com.pribevan.xsb_live;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pribevan.xsb_live.mvvm.view.InteractiveLiveActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The interactive (wish) live room opened with the stand-in's live id shows its title, status, wish entry and like count. */
@RunWith(RobolectricTestRunner.class)
public class InteractiveLiveJobTest {
    @BeforeClass
    public static void server() {
        LiveScreens.start();
    }

    @AfterClass
    public static void zoneBack() {
        LiveScreens.zoneBack();
    }

    @Test
    public void wishRoomShowsTitleStatusAndLikes() throws Exception {
        ActivityController<InteractiveLiveActivity> c = LiveScreens.open(InteractiveLiveActivity.class, "103", "新春许愿墙");
        String shown = LiveScreens.waitFor(c.get(), "新春许愿墙");
        for (int i = 0; i < 100 && ((TextView) c.get().findViewById(R.id.tvLikeCount)).length() == 0; i++) shown = LiveScreens.waitFor(c.get(), "新春许愿墙");
        assertTrue(shown, shown.contains("新春许愿墙"));
        assertTrue(shown, shown.contains("直播中"));
        assertTrue(shown, shown.contains("评论2"));
        // Other tests of the run may add likes, so the count is read as at least the stand-in's 560.
        assertTrue(shown, Integer.parseInt(((TextView) c.get().findViewById(R.id.tvLikeCount)).getText().toString()) >= 560);
        c.pause().stop().destroy();
    }
}
