/*
 * Robolectric tests of the video, video-album, vertical-video and audio-album screens, plus the
 * voice entries on the live page. Each screen is reached the way the app routes to it: through
 * NewsJumpUtils.jumpToNews for a bean, or JumpUtils.queryIntent for a url. The test then rebuilds
 * the recorded intent with Robolectric.buildActivity and waits with NewsNet.idleUntil for loaded
 * views. Playback is checked through shared singletons (VideoPlayerViewManager, AudioPlayer) and
 * by counting ExoPlayer playback threads. Each test tears down what it opened, because those
 * singletons and threads outlive the activity.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.torvavel.news.listen.AudioPlayer;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.xsb_news.activity.NewsDetailLiveActivity;
import com.pribevan.xsb_news.activity.NewsDetailVerticalVideoViewPagerActivity;
import com.pribevan.xsb_news.activity.NewsDetailVideoActivity;
import com.pribevan.xsb_news.activity.NewsDetailVideoAlbumActivity;
import com.pribevan.xsb_news.activity.NewsVoiceAlbumActivity;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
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

/** The media screens and the live page's voice entries: each screen opened the way the app opens it (an item's url), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsMediaJobTest {
    /**
     * Started once per class, before the first request any test below makes.
     */
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    /** A news item opens its screen by NewsJumpUtils: the intent it starts. */
    private static Intent opened(NewsBean bean) {
        Application app = RuntimeEnvironment.getApplication();
        NewsJumpUtils.jumpToNews(bean, app, null);
        // jumpToNews starts the screen on the application context. Robolectric only records that
        // intent, and getNextStartedActivity consumes it, so each call returns the intent its own
        // jump produced.
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        // Fails here when jumpToNews started nothing for this bean.
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void videoArticlePlaysItsVideoOnTheCover() throws Exception {
        // The first article of channel 13's list is the item under test; the next line asserts
        // that it routes to the video screen.
        NewsBean item = NewsNet.call(NewsApplication.getApiService().listChannelArticles(new NewsListRequest("13"))).article_list.get(0);
        Intent intent = opened(item);
        assertEquals(NewsDetailVideoActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is replayed into buildActivity, so the screen gets exactly the
        // extras the jump put in.
        ActivityController<NewsDetailVideoActivity> c = Robolectric.buildActivity(NewsDetailVideoActivity.class, intent).setup();
        NewsNet.idleUntil(() -> c.get().findViewById(R.id.civ_videoImg) != null);
        c.get().findViewById(R.id.civ_videoImg).performClick();
        // on mobile data (as here) the card warns first; "continue" plays
        c.get().findViewById(R.id.rtv_continue).performClick();
        // The cover tap must have loaded the article's own video_url into the player that
        // VideoPlayerViewManager shares through getInstance().
        assertEquals(item.video_url, VideoPlayerViewManager.getInstance().playerView.getPath());
        // Ends the activity's lifecycle so the shared player is left in a settled state for later
        // tests.
        c.pause().stop().destroy();
    }

    @Test
    public void videoAlbumPlaysTheChosenVideo() throws Exception {
        // The album's url comes from article 51's detail, and JumpUtils.queryIntent routes it the
        // same way the app routes an item's url.
        String url = NewsNet.call(NewsApplication.getApiService().getNewsDetail(new GetNewsDetailRequest("51"))).article.url;
        Intent intent = JumpUtils.queryIntent(RuntimeEnvironment.getApplication(), url);
        assertEquals(NewsDetailVideoAlbumActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NewsDetailVideoAlbumActivity> c = Robolectric.buildActivity(NewsDetailVideoAlbumActivity.class, intent).setup();
        // findViewHolderForAdapterPosition returns null until layout has bound that row, so the
        // wait covers both the strip view and its second row.
        NewsNet.idleUntil(() -> c.get().findViewById(R.id.rcl_videoAlbum) != null
                && ((RecyclerView) c.get().findViewById(R.id.rcl_videoAlbum)).findViewHolderForAdapterPosition(1) != null);
        RecyclerView strip = c.get().findViewById(R.id.rcl_videoAlbum);
        // The album served for article 51 lists three videos.
        assertEquals(3, strip.getAdapter().getItemCount());
        Thread.sleep(600); // the double-tap guard
        // Position 1 is the second video; the path assert below expects its file to end in
        // /25.mp4.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        c.get().findViewById(R.id.rtv_continue).performClick();
        assertTrue(VideoPlayerViewManager.getInstance().playerView.getPath().endsWith("/25.mp4"));
        c.pause().stop().destroy();
        // Removes whatever SPUtil holds under the album's id "51", so a value stored by this run
        // does not change how later runs open the album.
        com.pribevan.mvp.utils.SPUtil.get().remove("51");
    }

    @Test
    public void verticalVideosFollowTheOpenedOne() throws Exception {
        // The vertical-video route carries both the opened video's id and the channel whose other
        // videos should follow it.
        Intent intent = JumpUtils.queryIntent(RuntimeEnvironment.getApplication(), "/vertical_video.html?id=21&from_channel=13");
        assertEquals(NewsDetailVerticalVideoViewPagerActivity.class.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(NewsDetailVerticalVideoViewPagerActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        // Waits for the second title to be shown, then checks both. findText here requires
        // isShown(), so off-screen pages do not count.
        NewsNet.idleUntil(() -> findText(root, "视频：跟着老师傅学电工") != null);
        assertNotNull(findText(root, "视频：三分钟看懂新版医保报销流程"));
        assertNotNull(findText(root, "视频：跟着老师傅学电工"));
    }

    @Test
    public void audioAlbumPlaysTheTappedProgramme() throws Exception {
        NewsBean bean = new NewsBean();
        // Only doc_type and id_2 are set; that is enough for jumpToNews to pick
        // NewsVoiceAlbumActivity, as the next assert checks.
        bean.doc_type = 11;
        bean.id_2 = "52";
        Intent intent = opened(bean);
        assertEquals(NewsVoiceAlbumActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NewsVoiceAlbumActivity> c = Robolectric.buildActivity(NewsVoiceAlbumActivity.class, intent).setup();
        View root = c.get().getWindow().getDecorView();
        // the programme tab's row (the recommend tab may list the same article)
        java.util.function.Supplier<View> row = () -> c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.pribevan.xsb_news.fragment.NewsVoiceAlbumProgrammeFragment && f.getView() != null)
                .map(f -> findText(f.getView(), "春季招聘会本周六举行 提供岗位两千余个")).filter(v -> v != null).findFirst().orElse(null);
        // The supplier re-scans the fragment list on every poll, so a programme fragment added
        // after setup() is still found.
        NewsNet.idleUntil(() -> row.get() != null);
        assertNotNull(findText(root, "听新闻：本周要闻"));
        // The matched text view is climbed up to the row held directly by the RecyclerView; that
        // row, not the text, is what gets clicked.
        View item = row.get();
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        Thread.sleep(600); // the app's double-tap guard counts a tap of the previous test
        item.performClick();
        try {
            // the tapped programme plays, the album's later ones queue after it
            assertEquals(3, AudioPlayer.get().getAudioDataList().size());
            assertEquals("a2", AudioPlayer.get().getAudioDataByIndex(AudioPlayer.get().getWindowIndex()).getId());
        } finally {
            // Runs in finally, so the AudioPlayer singleton is released even when an assert fails,
            // before the activity is torn down.
            AudioPlayer.get().release();
            c.pause().stop().destroy();
        }
    }

    @Test
    public void liveVoiceEntryShowsItsPlayer() throws Exception {
        // Opens live page 1 directly by its "id" extra rather than through a route.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailLiveActivity.class).putExtra("id", "1");
        Activity a = Robolectric.buildActivity(NewsDetailLiveActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        // "01:05" is the length text of the voice entry under test; the wait ends once it is
        // shown.
        NewsNet.idleUntil(() -> findText(root, "01:05") != null);
        View length = findText(root, "01:05");
        assertNotNull(length);
        // The view two levels above the length text must be VISIBLE, not only the text itself.
        assertEquals(View.VISIBLE, ((View) length.getParent().getParent()).getVisibility());
    }

    /** A voice entry whose length the live page gives: played, paused and played on, its time and bar advance against that length before the voice is loaded. */
    @Test
    public void liveVoiceEntryCountsItsTimeAgainstItsLength() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailLiveActivity.class).putExtra("id", "1");
        ActivityController<NewsDetailLiveActivity> c = Robolectric.buildActivity(NewsDetailLiveActivity.class, intent).setup();
        View root = c.get().getWindow().getDecorView();
        NewsNet.idleUntil(() -> findText(root, "01:05") != null);
        View voice = (View) findText(root, "01:05").getParent();
        View play = voice.findViewById(R.id.img_playVoice);
        // Three taps give play, pause, play again, so the entry ends up playing.
        play.performClick();
        play.performClick();
        play.performClick();
        // Advances the main looper's clock by 1.5 s. The time must read exactly 00:01, and the bar
        // must sit strictly between 0 and 100, judged against the 01:05 length.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("00:01", ((TextView) voice.findViewById(R.id.tv_progressTime)).getText().toString());
        int bar = ((android.widget.SeekBar) voice.findViewById(R.id.video_tool_SeekBar)).getProgress();
        // The message is the progress value with "%", so a failure prints where the bar stood.
        assertTrue(bar + "%", bar > 0 && bar < 100);
        c.pause().stop().destroy();
    }

    /** The first tap on a voice entry plays it, and its time starts to count at once. */
    @Test
    public void liveVoiceEntryCountsFromTheFirstTap() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailLiveActivity.class).putExtra("id", "1");
        ActivityController<NewsDetailLiveActivity> c = Robolectric.buildActivity(NewsDetailLiveActivity.class, intent).setup();
        View root = c.get().getWindow().getDecorView();
        NewsNet.idleUntil(() -> findText(root, "01:05") != null);
        View voice = (View) findText(root, "01:05").getParent();
        voice.findViewById(R.id.img_playVoice).performClick();
        // One tap and 1.5 s of looper time must already show 00:01, with no second tap needed to
        // start the count.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("00:01", ((TextView) voice.findViewById(R.id.tv_progressTime)).getText().toString());
        c.pause().stop().destroy();
    }

    /** Leaving the live page lets its entries' voice players go: no player thread stays behind. */
    @Test
    public void leavingTheLivePageReleasesItsVoicePlayers() throws Exception {
        // Counted before opening, because players from earlier tests may still be alive; every
        // check is relative to this count.
        int before = playbackThreads();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailLiveActivity.class).putExtra("id", "1");
        ActivityController<NewsDetailLiveActivity> c = Robolectric.buildActivity(NewsDetailLiveActivity.class, intent).setup();
        View root = c.get().getWindow().getDecorView();
        NewsNet.idleUntil(() -> findText(root, "01:05") != null);
        // At least one new playback thread after loading shows the page created a voice player.
        assertTrue(playbackThreads() > before);
        c.pause().stop().destroy();
        // Polls up to 5 s for the count to fall back, since players release their threads
        // asynchronously after destroy.
        NewsNet.idleUntil(() -> playbackThreads() <= before);
        assertTrue(playbackThreads() + " player threads, " + before + " before", playbackThreads() <= before); // an earlier test's may end meanwhile
    }

    private static int playbackThreads() {
        int n = 0;
        // ExoPlayer names its internal playback thread "ExoPlayer:Playback", so each live player
        // instance adds one to this count.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.isAlive() && "ExoPlayer:Playback".equals(t.getName())) n++;
        return n;
    }

    /**
     * Unlike NewsNet.findText, this also requires isShown(), so text in a hidden view or under a
     * hidden ancestor is skipped. The search is depth-first and returns the first match.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
