/*
 * Opens the web article screen against the local test server in two ways. The first is from a
 * channel 14 item, where the article's web link must be the loaded URL. The second is with only an
 * id of a non-web article, where the screen must finish and hand over to the regular detail
 * screen. A further test checks that a shareable web article shows its share button.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.activity.NewsDetailActivity;
import com.pribevan.xsb_news.activity.NewsDetailWebActivity;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news_common.bean.NewsBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A web article's item opens the web article screen, which shows the article's web page; an article of another kind opened there goes on to its own screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsWebDetailJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void showsTheArticlesWebPage() throws Exception {
        // Channel 14's first item is a web article, and its url routes to NewsDetailWebActivity.
        NewsBean item = NewsNet.call(NewsApplication.getApiService().listChannelArticles(new NewsListRequest("14"))).article_list.get(0);
        Intent intent = JumpUtils.queryIntent(RuntimeEnvironment.getApplication(), item.url);
        assertEquals(NewsDetailWebActivity.class.getName(), intent.getComponent().getClassName());
        NewsDetailWebActivity a = Robolectric.buildActivity(NewsDetailWebActivity.class, intent).setup().get();
        // The SDK WebView wraps a platform WebView. The test unwraps it so Robolectric's shadow
        // can report the last loaded URL.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.bwv_news_tab)).getView();
        NewsNet.idleUntil(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null);
        // The page shown is the article's web_link, not its url.
        assertEquals(item.web_link, Shadows.shadowOf(web).getLastLoadedUrl());

        // Only an id is given here. Article 1 is of another kind, so the screen does not stay
        // open.
        NewsDetailWebActivity text = Robolectric.buildActivity(NewsDetailWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailWebActivity.class).putExtra("id", "1")).setup().get();
        NewsNet.idleUntil(text::isFinishing);
        assertTrue(text.isFinishing());
        // The screen finishes and starts NewsDetailActivity in its place.
        assertEquals(NewsDetailActivity.class.getName(), Shadows.shadowOf(text).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSharableArticleShowsItsShareButton() throws Exception {
        NewsBean item = NewsNet.call(NewsApplication.getApiService().listChannelArticles(new NewsListRequest("14"))).article_list.get(0);
        Intent intent = JumpUtils.queryIntent(RuntimeEnvironment.getApplication(), item.url);
        NewsDetailWebActivity a = Robolectric.buildActivity(NewsDetailWebActivity.class, intent).setup().get();
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.bwv_news_tab)).getView();
        // Waiting for the page to load also means the detail, with its share flag, has arrived.
        NewsNet.idleUntil(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null);
        // the article allows sharing (support_share), so the bottom bar offers it
        assertEquals(View.VISIBLE, a.findViewById(R.id.itl_bottom_share).getVisibility());
    }
}
