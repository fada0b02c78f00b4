package com.pribevan.xsb_live;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


/** Job 48: the live room opened with the stand-in's live id shows its title, status, comments and like count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XSBCoreApplication.class)
public class LiveRoomJobTest {
    @BeforeClass
    public static void server() {
        LiveScreens.start();
    }

    @AfterClass
    public static void zoneBack() {
        LiveScreens.zoneBack();
    }

    @Test
    public void roomShowsTitleStatusCommentsAndLikes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class).putExtra("id", "101");
        ActivityController<LiveRoomActivity> c = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        String shown = LiveScreens.waitFor(c.get(), "欢迎来到直播间");
        System.out.println("live room texts: " + shown);
        assertTrue(shown, shown.contains("工人日报直播：大国工匠进车间"));
        assertTrue(shown, shown.contains("欢迎来到直播间，欢迎大家留言提问！"));
        assertTrue(shown, shown.contains("直播中"));
        assertTrue(shown, shown.contains("评论4"));
        assertTrue(shown, shown.contains("1千+"));
        c.pause().stop().destroy();
    }
}
