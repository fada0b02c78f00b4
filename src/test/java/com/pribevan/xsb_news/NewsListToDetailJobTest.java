/*
 * Works through API calls and routing alone, without building any screen. It lists channel 11 and
 * takes the first item whose url contains /news.html. It checks that JumpUtils routes that url to
 * NewsDetailActivity, then fetches the article by the url's id parameter and compares the two
 * titles.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A channel's list (article/channel_list), an item's url routes to the article screen, whose article/detail is that item. */
@RunWith(RobolectricTestRunner.class)
public class NewsListToDetailJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void listItemOpensItsArticle() throws Exception {
        NewsListResponse list = NewsNet.call(NewsApplication.getApiService().listChannelArticles(new NewsListRequest("11")));
        assertFalse(list.article_list.isEmpty());
        NewsBean item = null;
        // The first match wins. Items with a null url are skipped, so contains is never called on
        // null.
        for (NewsBean b : list.article_list) if (b.url != null && b.url.contains("/news.html")) { item = b; break; }
        assertNotNull(item);
        Intent intent = JumpUtils.queryIntent(RuntimeEnvironment.getApplication(), item.url);
        assertNotNull(intent);
        // Compared by class name as a string, so NewsDetailActivity itself never needs to be
        // referenced.
        assertEquals("com.pribevan.xsb_news.activity.NewsDetailActivity", intent.getComponent().getClassName());
        // The detail is tied to the list item through the url's id query parameter. A url without
        // id would give null here.
        String id = Uri.parse(item.url).getQueryParameter("id");
        NewsDetailResponse detail = NewsNet.call(NewsApplication.getApiService().getNewsDetail(new GetNewsDetailRequest(id)));
        // A matching title shows the detail belongs to the listed item, and non-empty content
        // shows a body came back.
        assertEquals(item.doc_title, detail.article.doc_title);
        assertFalse(detail.article.content.isEmpty());
    }
}
