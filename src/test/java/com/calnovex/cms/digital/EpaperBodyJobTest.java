/*
 * Opens an e-paper article from tab 2's 目录 list. The first test checks the article's WebView loads
 * news_detail.html with file access settings that allow only files. It also checks that the
 * template folder under the app's files holds news_detail.html and an article.js carrying the body
 * text. The second test signs in and taps an advert link in the page, then the comment button. It
 * checks that the CommentActivity intent carries the article's id.
 */
package com.calnovex.cms.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.calnovex.cms.MemberJobs;
import com.calnovex.cms.comment.ui.CommentActivity;
import com.calnovex.cms.digital.epaper.ui.EpaperNewsDetailService.EpapaerNewsDetailActivity;
import com.calnovex.cms.home.HomeJobs;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** 读报 → 目录: an e-paper article opens in the article template, with its body handed to it (article.js beside it). */
@RunWith(RobolectricTestRunner.class)
public class EpaperBodyJobTest extends HomeJobs {

    @Test
    public void anArticleShowsItsBody() throws Exception {
        Fragment paper = openTab(2, "203");
        // The l3 tap switches the paper to its 目录 list, and the two-second idle lets the rows load
        // before one is tapped by title.
        MemberJobs.tap(paper.getView().findViewById(R.id.l3));
        idle(2000);
        tapRow(paper.getView().findViewById(R.id.fragment2_lv), "市区新增三条公交线路 下周一起试运行");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the list starts it from the app
        EpapaerNewsDetailActivity article = Robolectric.buildActivity(EpapaerNewsDetailActivity.class, open).setup().get();
        WebView page = (WebView) MemberJobs.find(article.getWindow().getDecorView(), WebView.class);
        // idleUntil returns false when 10 s pass without the template URL loading, which fails the
        // assertion.
        assertTrue(MemberJobs.idleUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("news_detail.html"), 10000));
        // the template reads article.js beside it (a file); it reaches no other origin
        assertTrue(page.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(page.getSettings().getAllowUniversalAccessFromFileURLs());

        // The template folder sits under the app's files directory, so the existence check and the
        // read below look at the files the screen wrote.
        File template = new File(article.getFilesDir(), "FounderReader/localClientTemplate");
        assertTrue(new File(template, "news_detail.html").exists());
        // article.js is read as UTF-8. Its contents are the failure message, so a missing body
        // shows what was written instead.
        String handed = new String(Files.readAllBytes(new File(template, "article.js").toPath()), StandardCharsets.UTF_8);
        assertTrue(handed, handed.contains("新线路连接两个新建小区和地铁站"));
    }

    @Test
    public void commentsAfterAnAdvertTapStayTheArticles() throws Exception {
        signIn();
        Fragment paper = openTab(2, "203");
        MemberJobs.tap(paper.getView().findViewById(R.id.l3));
        idle(2000);
        tapRow(paper.getView().findViewById(R.id.fragment2_lv), "市区新增三条公交线路 下周一起试运行");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EpapaerNewsDetailActivity article = Robolectric.buildActivity(EpapaerNewsDetailActivity.class, open).setup().get();
        idle(600);   // past the double-tap guard
        tapLink(article.getWindow().getDecorView(), "http://web.share.example/adv_detail.html?aid=9&title=ad");   // an advert in the page
        // Consumes the advert's started intent, so the next getNextStartedActivity returns the
        // comment screen's intent.
        shadowOf(article).getNextStartedActivity();   // the advert's page
        idle(600);
        MemberJobs.tap(article.findViewById(R.id.img_btn_commont_viewer));   // idles after the click, so the next test's clicks are taken
        Intent comments = shadowOf(article).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        // The two defaults differ (0 and -1), so an id missing on either side can never match
        // merely by default.
        assertEquals(open.getIntExtra("news_id", 0), comments.getIntExtra("newsid", -1));
    }
}
