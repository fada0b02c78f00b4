/*
 * Opens articles the way the app does, against the local test server that Jobs.serve starts. One
 * path hands a list row to ActivityUtils.dealItemClick; another builds the intent a comment row
 * would. The tests wait for the web view's loaded HTML and the bar counts, then send link taps
 * into the page that start the video player or AudioService. AudioService keeps its player and URL
 * in static fields, so each audio test destroys its service at the end.
 */
package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calnovex.cms.activity.VideoViewActivity;
import com.calnovex.cms.common.ActivityUtils;
import com.calnovex.cms.home.HomeJobs;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.newsdetail.service.AudioService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;

/** A list row opens its article: the page holds the article's text, the bar its comment and praise counts. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobTest {

    @BeforeClass
    public static void startServer() {
        Jobs.serve();
    }

    @AfterClass
    public static void stopServer() {
        server.StandInServer.stop();
    }

    @Test
    public void aListRowOpensTheArticleWithItsTextAndCounts() throws Exception {
        HashMap<String, String> row = new HashMap<>();
        row.put("fileID", "1");
        row.put("title", "市区新增三条公交线路 下周一起试运行");
        // contentUrl carries sid and aid, and the server must answer aid 1 with the article text
        // asserted below.
        row.put("contentUrl", "http://203.0.113.10/api/getArticle?sid=1&aid=1");
        row.put("countDiscuss", "0");
        row.put("version", "1");
        Activity list = Jobs.host();
        // Jobs.started then reads the intent that dealItemClick started from the host activity.
        ActivityUtils.dealItemClick(list, row, 11);
        Intent open = Jobs.started(list);
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), open.getComponent().getClassName());

        NewsDetailService.NewsDetailActivity article = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, open).setup().get();
        // getView gives the Android WebView, whose shadow records the last loadDataWithBaseURL
        // call.
        ShadowWebView page = shadowOf((android.webkit.WebView) article.mWebView.getView());
        // The wait ends only when the HTML has been loaded and the praise count is non-empty,
        // since both are filled in after the screen is set up.
        Jobs.until(() -> page.getLastLoadDataWithBaseURL() != null && !"".contentEquals(article.praiseNumTV.getText()));
        String html = page.getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("市区新增三条公交线路"));
        assertTrue(html, html.contains("新线路连接两个新建小区和地铁站"));
        // The 3 comments and 1 praise must come from the server's data for this article, not from
        // the row's countDiscuss of 0.
        assertEquals("3", article.commentNumTV.getText().toString());
        assertEquals("1", article.praiseNumTV.getText().toString());
    }

    @Test
    public void aVideoInTheArticleOpensThePlayer() throws Exception {
        HashMap<String, String> row = new HashMap<>();
        row.put("fileID", "21");
        row.put("contentUrl", "http://203.0.113.10/api/getArticle?sid=1&aid=21");
        Activity list = Jobs.host();
        ActivityUtils.dealItemClick(list, row, 11);
        NewsDetailService.NewsDetailActivity article = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, Jobs.started(list)).setup().get();
        String video = "http://res.stand-in.example/standin/video/21.mp4";
        HomeJobs.idle(600);   // past the double-tap guard
        HomeJobs.tapLink(article.mWebView.getView(), "video://play?url=" + video);   // the page's video tapped
        Intent play = Jobs.started(article);
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video, play.getStringExtra("url"));
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, play).setup().get();
        // Waits for the player to finish itself instead of sleeping for a fixed time.
        Jobs.until(player::isFinishing);
        assertTrue(player.isFinishing());
        assertEquals("failed to open player !", ShadowToast.getTextOfLatestToast());   // the player stand-in opens no stream
    }

    @Test
    public void anArticleWithAudioPlaysThroughAudioService() throws Exception {
        NewsDetailService.NewsDetailActivity article = HomeJobs.openNewsArticle("市区新增三条公交线路 下周一起试运行");
        ShadowWebView page = shadowOf((android.webkit.WebView) article.mWebView.getView());
        // The article is opened by title through HomeJobs.openNewsArticle, and the loaded page
        // must embed the audio URL before anything is tapped.
        Jobs.until(() -> page.getLastLoadDataWithBaseURL() != null);
        String audio = "http://res.stand-in.example/standin/audio/1.mp3";
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains(audio));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(2000, 0));   // the device's decoder

        // The media info registered above lets the service's player reach the playing state
        // checked below.
        org.robolectric.android.controller.ServiceController<AudioService> service = tapListen(article);
        assertEquals(audio, AudioService.curAudioUrl);
        assertTrue(AudioService.mediaPlayer.isPlaying());
        service.destroy();   // its player and url are static: no later test finds them
    }

    @Test
    public void anArticleOpenedFromMyCommentsPlaysItsAudio() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsDetailService.NewsDetailActivity.class)
                .putExtra("news_id", 1).putExtra("column_id", 0)
                .putExtra("news_title", "市区新增三条公交线路 下周一起试运行");   // as 我的评论's row opens it: no list audio url
        // Only the news id, column id and title are passed, so the article must find its audio URL
        // in what it loads for news id 1.
        NewsDetailService.NewsDetailActivity article = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, open).setup().get();
        ShadowWebView page = shadowOf((android.webkit.WebView) article.mWebView.getView());
        Jobs.until(() -> page.getLastLoadDataWithBaseURL() != null);
        String audio = "http://res.stand-in.example/standin/audio/1.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(2000, 0));

        org.robolectric.android.controller.ServiceController<AudioService> service = tapListen(article);
        assertEquals(audio, AudioService.curAudioUrl);
        service.destroy();
    }

    /** Taps the page's 听新闻 and runs the AudioService it starts. */
    private static org.robolectric.android.controller.ServiceController<AudioService> tapListen(NewsDetailService.NewsDetailActivity article) throws Exception {
        HomeJobs.idle(600);   // past the double-tap guard
        // tapLink sends this link to the article's web view, as a tap on the page would.
        HomeJobs.tapLink(article.mWebView.getView(), "clientplayaudio");
        Intent start;   // the services the app started before (the web service) come first
        // Started-service intents are read oldest first, so reading continues until one names
        // AudioService or none is left.
        do start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (start != null && !AudioService.class.getName().equals(start.getComponent().getClassName()));
        assertTrue(start != null);
        // The found intent is run by hand: the service is created and given one start command,
        // then 300 ms of looper time lets its player start.
        org.robolectric.android.controller.ServiceController<AudioService> service = Robolectric.buildService(AudioService.class, start).create().startCommand(0, 1);
        HomeJobs.idle(300);
        return service;
    }
}
