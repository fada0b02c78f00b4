package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.calnovex.cms.MemberJobs;
import com.calnovex.cms.digital.epaper.ui.EpaperNewsDetailService.EpapaerNewsDetailActivity;
import com.calnovex.cms.home.HomeJobs;
import com.calnovex.cms.newsdetail.ImageViewActivity;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.welcome.model.WelcomeService;
import com.grrb.news.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A picture tapped in an article's page (the page loads "image…index=N", which the screen's web client takes) opens the image viewer at that picture. */
@RunWith(RobolectricTestRunner.class)
public class PictureTapJobTest extends HomeJobs {

    /** As in a fresh process: the next test's article pages do not look for the template the e-paper page fetched here. */
    @After
    public void freshConfigService() throws Exception {
        java.lang.reflect.Field instance = WelcomeService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void anArticlesFirstAndSecondPictureOpenTheViewerThere() throws Exception {
        NewsDetailService.NewsDetailActivity article = openNewsArticle("春季招聘会本周六举行 提供岗位两千余个");
        for (int index = 0; index < 2; index++) {
            idle(600);   // past the double-tap guard
            tapLink(article.mWebView.getView(), "image://click?index=" + index);
            assertShowsPicture(article, index, (index + 1) + "/2");
        }
    }

    @Test
    public void anEpaperArticlesPictureOpensTheViewer() throws Exception {
        Fragment paper = openTab(2, "203");
        MemberJobs.tap(paper.getView().findViewById(R.id.l3));   // 目录
        idle(2000);
        tapRow(paper.getView().findViewById(R.id.fragment2_lv), "市区新增三条公交线路 下周一起试运行");
        EpapaerNewsDetailActivity article = Robolectric.buildActivity(EpapaerNewsDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idle(600);   // past the double-tap guard
        tapLink(article.getWindow().getDecorView(), "image://click?index=0");
        assertShowsPicture(article, 0, "1/1");
    }

    /** The screen started the image viewer, which shows the tapped picture; the reader then goes back. */
    private static void assertShowsPicture(Activity page, int index, String header) throws Exception {
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ImageViewActivity> shown = Robolectric.buildActivity(ImageViewActivity.class, open).setup();
        ImageViewActivity viewer = shown.get();
        ViewPager pages = viewer.findViewById(R.id.image_viewpager);
        Jobs.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        assertEquals(index, pages.getCurrentItem());
        assertEquals(header, ((TextView) viewer.findViewById(R.id.tv_page_header)).getText().toString());
        shown.pause().stop().destroy();   // the reader goes back to the page
    }
}
