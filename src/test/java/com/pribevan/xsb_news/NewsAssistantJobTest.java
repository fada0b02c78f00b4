package com.pribevan.xsb_news;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribevan.application.NewsApplication;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.ai.AssistantRecommendBean;
import com.pribevan.xsb_news.ai.KeyWordBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 30: the assistant's keywords (ai/keyword) and suggested questions (ai/recommend) come from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XSBCoreApplication.class)
public class NewsAssistantJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void keywordsAndRecommendations() throws Exception {
        List<KeyWordBean> keywords = NewsNet.call(NewsApplication.getApiService().getAssistantKeywords());
        assertFalse(keywords.isEmpty());
        List<AssistantRecommendBean> recommends = NewsNet.call(NewsApplication.getApiService().getAssistantRecommends());
        assertFalse(recommends.isEmpty());
        assertTrue(recommends.get(0).content.endsWith("讲了什么？"));
    }
}
