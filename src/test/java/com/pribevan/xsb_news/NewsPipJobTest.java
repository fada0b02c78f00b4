package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.activity.NewsDetailVideoActivity;
import com.pribevan.xsb_news.activity.PipActivity;
import com.pribevan.xsb_news.activity.PipRestoreDelegateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Jobs 28 and 29: the picture-in-picture player plays the handed-over video and obeys its window's pause button; its restore trampoline finishes at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XSBCoreApplication.class)
public class NewsPipJobTest {
    @Test
    public void pipPlaysAndPausesFromItsWindow() {
        Application app = RuntimeEnvironment.getApplication();
        String path = "http://res.stand-in.example/standin/video/21.mp4";
        // the extras NewsDetailVideoActivity.clickPip hands over
        Intent intent = new Intent(app, PipActivity.class).putExtra("playingState", true).putExtra("pipVideoPath", path)
                .putExtra("targetClass", NewsDetailVideoActivity.class.getName());
        ActivityController<PipActivity> c = Robolectric.buildActivity(PipActivity.class, intent).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        PipActivity pip = c.get();
        assertTrue(pip.isInPictureInPictureMode());
        pip.onPictureInPictureModeChanged(true);
        VideoPlayerView player = pip.findViewById(R.id.video_player);
        assertEquals(path, player.getPath());
        assertTrue(player.getPlayer().getPlayWhenReady());
        app.sendBroadcast(new Intent("com.pribevan.com.pip.PAUSE"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.getPlayer().getPlayWhenReady());
        c.pause().stop().destroy();
    }

    @Test
    public void restoreRouteFinishesItsTrampoline() {
        Intent intent = JumpUtils.queryIntent(RuntimeEnvironment.getApplication(), "/pip/restore/delegate");
        assertEquals(PipRestoreDelegateActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(PipRestoreDelegateActivity.class, intent).setup().get().isFinishing());
    }
}
