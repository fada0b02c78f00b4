/*
 * Exercises NewsDetailsActivity in two ways: opened directly with an Article extra, and reached by
 * tapping a row on the home screen's "要闻" tab. The tests check several things. These are the URL
 * loaded into the WebView, posting a comment through the dialog, and the read-aloud button
 * appearing. They also cover the JavaScript sent to the page after the comment jump and after a
 * login started from the comment box, and the points toast for a signed-in reader. GrrbTests.next
 * picks up the activity that the previous screen started, so each step follows the app's own
 * navigation.
 */
package com.android.grrb.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.android.grrb.GrrbTests;
import com.android.grrb.HomeActivity;
import com.android.grrb.R;
import com.android.grrb.ReadApplication;
import com.android.grrb.helper.cache.ACache;
import com.android.grrb.home.bean.Article;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsDetailsActivityTest {
    @Rule
    public final TestRule settled = GrrbTests.settled();

    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Test
    public void opensTheArticlePageAndPostsAComment() throws Exception {
        // The cached uid 1 is what the test expects to see as uid=1 in the loaded URL; the record
        // needs no other fields here.
        ACache.get(ReadApplication.getInstance()).put("login", "{\"uid\":1}");
        Article article = new Article();
        article.setFileID(1);
        article.setTitle("市区新增三条公交线路 下周一起试运行");
        // The Article travels in the "article" extra with only its file ID and title set.
        Intent intent = new Intent(ReadApplication.getInstance(), NewsDetailsActivity.class).putExtra("article", article);
        NewsDetailsActivity detail = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        // The WebView whose shadow records loads sits inside the object returned by getWebView and
        // is reached through getWebCreator.
        WebView web = detail.getWebView().getWebCreator().getWebView();
        // File ID 1 and uid 1 give the query id=1&uid=1 that the loaded URL must contain.
        assertTrue(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl().contains("/news.html?id=1&uid=1"));
        GrrbTests.screenshot(detail, "NewsDetailsActivity");

        // Because a login is cached, tapping the edit area opens the comment dialog; the third
        // test shows the signed-out path, which leads to LoginActivity instead.
        detail.findViewById(R.id.linear_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.set_comment_edittext)).setText("公交开通太好了");
        dialog.findViewById(R.id.set_comment_textview).performClick();
        // The success toast follows the server reply, so the test waits up to 10 s for it.
        assertTrue(GrrbTests.idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A successful post must also dismiss the comment dialog.
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void anArticleFromTheListOffersReadAloud() throws Exception {
        HomeActivity home = GrrbTests.home();
        GrrbTests.tapRow(GrrbTests.homePage(home, "要闻").findViewById(R.id.recycler), "市区新增三条公交线路 下周一起试运行");
        NewsDetailsActivity detail = GrrbTests.next(home);
        // The read-aloud button is not visible at once, so the test waits until it becomes
        // VISIBLE.
        assertTrue(GrrbTests.idleUntil(() -> detail.findViewById(R.id.image_voice).getVisibility() == View.VISIBLE, 10000));
    }
    @Test
    public void thePageIsToldOfTheCommentJumpAndOfALoginMadeFromIt() throws Exception {
        HomeActivity home = GrrbTests.home();
        GrrbTests.tapRow(GrrbTests.homePage(home, "要闻").findViewById(R.id.recycler), "市区新增三条公交线路 下周一起试运行");
        NewsDetailsActivity detail = GrrbTests.next(home);
        org.robolectric.shadows.ShadowWebView page = org.robolectric.Shadows.shadowOf(detail.getWebView().getWebCreator().getWebView());
        // Tapping the comment area runs viewComment() in the page instead of starting a new
        // screen.
        detail.findViewById(R.id.linear_comment).performClick();
        assertEquals("viewComment()", page.getLastEvaluatedJavascript());
        // signed out, the comment box leads to the login, which tells the page who signed in
        detail.findViewById(R.id.linear_edit).performClick();
        // LoginActivity here is the one started by the detail screen, so a login made in it has to
        // be passed back to this page.
        LoginActivity login = GrrbTests.next(detail);
        ((EditText) login.findViewById(R.id.edt_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.edt_password)).setText("abc123");
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.text_login).performClick();
        // The page is told through loginSuccess('...') with the signed-in account. For phone
        // 13800000002 that JSON must carry userID 2, which the next line checks.
        assertTrue(GrrbTests.idleUntil(() -> String.valueOf(page.getLastEvaluatedJavascript()).startsWith("loginSuccess('"), 6000));
        assertTrue(page.getLastEvaluatedJavascript().contains("\"userID\":2"));
    }
    @Test
    public void aSignedInReaderEarnsPointsFiveSecondsIntoAnArticle() throws Exception {
        // Signs in as uid 1 so that reading the article can earn points.
        com.android.grrb.user.UserTests.loginAs(1, "读者甲", "13800000001");
        // as PublishActivityTest: the toast's first call hands Toast.makeText a null text, which Robolectric's shadow fails on
        java.lang.reflect.Field toast = com.android.grrb.widget.IntegralToastUtils.class.getDeclaredField("mToast");
        toast.setAccessible(true);
        toast.set(null, new android.widget.Toast(ReadApplication.getInstance()));
        HomeActivity home = GrrbTests.home();
        GrrbTests.tapRow(GrrbTests.homePage(home, "要闻").findViewById(R.id.recycler), "市区新增三条公交线路 下周一起试运行");
        NewsDetailsActivity detail = GrrbTests.next(home);
        WebView web = detail.getWebView().getWebCreator().getWebView();
        // The shadowed WebView loads nothing, so onPageFinished is called by hand; this is what
        // starts the reading timer that the test waits on.
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        // The points toast uses a custom view, so the test waits until the latest toast has a view
        // containing text_tip1. It then checks that the text names the reading action.
        assertTrue(GrrbTests.idleUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && ShadowToast.getLatestToast().getView().findViewById(R.id.text_tip1) != null, 10000));
        assertEquals("阅读文章", ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_tip1)).getText().toString());
    }
}
