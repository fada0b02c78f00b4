/*
 * Calls the comment list API directly, not through a screen. The first page for article "1" must
 * hold at least two comments, including a known one. A second request starting after that page
 * must return exactly the remainder implied by comment_count.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pribevan.application.NewsApplication;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.response.NewsCommentResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The comment list screen (route /news/comment_list): an article's comments, paged by start. */
@RunWith(RobolectricTestRunner.class)
public class NewsCommentsJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void commentsOfAnArticle() throws Exception {
        GetNewsCommentRequest request = new GetNewsCommentRequest("1", "1");
        NewsCommentResponse first = NewsNet.call(NewsApplication.getApiService().listComments(request));
        assertTrue(first.comment_list.size() >= 2);
        boolean found = false;
        for (com.pribevan.xsb_news_common.bean.NewsCommentBean c : first.comment_list) found |= "家门口终于通公交了，点赞！".equals(c.content);
        assertTrue(found);
        // start is the offset of the next page. For example, with comment_count 3 and 2 comments
        // returned, start becomes "2" and exactly 1 comment is expected.
        request.start = String.valueOf(first.comment_list.size());
        NewsCommentResponse rest = NewsNet.call(NewsApplication.getApiService().listComments(request));
        assertEquals(first.comment_count - first.comment_list.size(), rest.comment_list.size());
    }
}
