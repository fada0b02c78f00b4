/*
 * Robolectric tests of the picture-in-picture window and its hand-over with the video page. The
 * first test drives PipActivity alone with the extras the page sends and controls it by broadcast.
 * The second resolves the restore route and checks that its trampoline activity is finishing. The
 * last one runs a full round trip: the page starts playing, a PipActivity is built with the page's
 * path, and page.isInPip() flips on when the window enters pip mode and back off when it stops.
 * Every test idles the main looper after teardown, so posts that are still pending are delivered
 * before the next test.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.xsb_news.activity.NewsDetailVideoActivity;
import com.pribevan.xsb_news.activity.PipActivity;
import com.pribevan.xsb_news.activity.PipRestoreDelegateActivity;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.bean.NewsBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Picture in picture (the pip view model hands playback between the video page and the pip window): the picture-in-picture player plays the handed-over video and obeys its window's pause button; its restore trampoline finishes at once. */
@RunWith(RobolectricTestRunner.class)
public class NewsPipJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void pipPlaysAndPausesFromItsWindow() {
        Application app = RuntimeEnvironment.getApplication();
        // The window plays whatever path it is handed. The page-driven test below passes the page
        // player's real path instead.
        String path = "http://res.stand-in.example/standin/video/21.mp4";
        // the extras NewsDetailVideoActivity.clickPip hands over
        Intent intent = new Intent(app, PipActivity.class).putExtra("playingState", true).putExtra("pipVideoPath", path)
                .putExtra("targetClass", NewsDetailVideoActivity.class.getName());
        ActivityController<PipActivity> c = Robolectric.buildActivity(PipActivity.class, intent).setup();
        // Runs everything setup() posted, so the activity's request for pip mode has been handled
        // before it is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        PipActivity pip = c.get();
        assertTrue(pip.isInPictureInPictureMode());
        // Robolectric records the pip mode but does not call this callback, so the test calls it
        // by hand.
        pip.onPictureInPictureModeChanged(true);
        VideoPlayerView player = pip.findViewById(R.id.video_player);
        assertEquals(path, player.getPath());
        assertTrue(player.getPlayer().getPlayWhenReady());
        // Sent from the application context with the window's pause action; the idle below lets
        // the registered receiver run before the check.
        app.sendBroadcast(new Intent("com.pribevan.com.pip.PAUSE"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.getPlayer().getPlayWhenReady());
        c.pause().stop().destroy();
        // the pip view model's last post (the window's stop) is delivered, so its later posts are not dropped
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void restoreRouteFinishesItsTrampoline() {
        // The route string alone must resolve to PipRestoreDelegateActivity through
        // JumpUtils.queryIntent.
        Intent intent = JumpUtils.queryIntent(RuntimeEnvironment.getApplication(), "/pip/restore/delegate");
        assertEquals(PipRestoreDelegateActivity.class.getName(), intent.getComponent().getClassName());
        // isFinishing() right after setup() means the activity called finish() while it was being
        // created.
        assertTrue(Robolectric.buildActivity(PipRestoreDelegateActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void videoPageHandsItsVideoToThePipWindowAndTakesItBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewsBean item = NewsNet.call(NewsApplication.getApiService().listChannelArticles(new NewsListRequest("13"))).article_list.get(0);
        NewsJumpUtils.jumpToNews(item, app, null);
        Intent open = Shadows.shadowOf(app).getNextStartedActivity();
        ActivityController<NewsDetailVideoActivity> page = Robolectric.buildActivity(NewsDetailVideoActivity.class, open).setup();
        NewsNet.idleUntil(() -> page.get().findViewById(R.id.civ_videoImg) != null);
        page.get().findViewById(R.id.civ_videoImg).performClick();
        // Passes the mobile-data warning so the page player actually holds the article's video.
        page.get().findViewById(R.id.rtv_continue).performClick();
        VideoPlayerView player = VideoPlayerViewManager.getInstance().playerView;
        // the page listens to the pip view model 2 s after it opens
        long t = SystemClock.uptimeMillis();
        // Each idleUntil step advances the looper clock by 50 ms, so 2500 ms of uptime takes 50 of
        // the 100 steps allowed in 5 s. That leaves a 0.5 s margin past the 2 s delay.
        NewsNet.idleUntil(() -> SystemClock.uptimeMillis() - t > 2500);
        Intent intent = new Intent(app, PipActivity.class).putExtra("playingState", true).putExtra("pipVideoPath", player.getPath())
                .putExtra("targetClass", NewsDetailVideoActivity.class.getName());
        ActivityController<PipActivity> pip = Robolectric.buildActivity(PipActivity.class, intent).setup();
        // Called by hand, as in the first test; this is what makes the pip view model tell the
        // page it is in pip.
        pip.get().onPictureInPictureModeChanged(true);
        NewsNet.idleUntil(() -> page.get().isInPip());
        assertTrue(page.get().isInPip());
        // Handing the video over pauses the page's own player.
        assertFalse(player.getPlayer().getPlayWhenReady());
        // Only stopping the window, without destroying it, must return the video to the page and
        // clear isInPip().
        pip.pause().stop();
        NewsNet.idleUntil(() -> !page.get().isInPip());
        assertFalse(page.get().isInPip());
        pip.destroy();
        page.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
