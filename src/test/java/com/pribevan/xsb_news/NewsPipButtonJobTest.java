/*
 * Opens channel 13's first article through NewsJumpUtils, the way a list item does, and builds the
 * video page from the recorded intent. It taps the cover, then checks that the picture-in-picture
 * button is GONE and that tapping it still shows the page's not-supported toast. Destroying the
 * page at the end keeps the shared video player from carrying this test's state forward.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.pribevan.application.NewsApplication;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.xsb_news.activity.NewsDetailVideoActivity;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news_common.bean.NewsBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The video article's picture-in-picture button: shown as the page's manager reports support, its tap handed on to the page. */
@RunWith(RobolectricTestRunner.class)
public class NewsPipButtonJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void pipButtonHandsItsTapToThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewsBean item = NewsNet.call(NewsApplication.getApiService().listChannelArticles(new NewsListRequest("13"))).article_list.get(0);
        NewsJumpUtils.jumpToNews(item, app, null);
        // Robolectric records the started screen instead of launching it; this takes that recorded
        // intent.
        Intent open = Shadows.shadowOf(app).getNextStartedActivity();
        ActivityController<NewsDetailVideoActivity> page = Robolectric.buildActivity(NewsDetailVideoActivity.class, open).setup();
        NewsNet.idleUntil(() -> page.get().findViewById(R.id.civ_videoImg) != null);
        page.get().findViewById(R.id.civ_videoImg).performClick();
        View pip = page.get().findViewById(R.id.iv_pip);
        // the page's manager (PictureInPictureProxyImpl) reports no support: the button stays hidden, and the page answers a tap so
        assertEquals(View.GONE, pip.getVisibility());
        // performClick reaches a listener even on a GONE view, so the page's answer to the tap can
        // be checked.
        pip.performClick();
        // ShadowToast keeps the text of the last toast shown; no toast, or a different text,
        // fails.
        assertEquals("当前设备不支持画中画功能", ShadowToast.getTextOfLatestToast());
        page.pause().stop().destroy();
    }
}
