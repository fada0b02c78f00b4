/*
 * The test clicks the title bar's paper button and follows it to EpaperNumActivity. It checks the
 * start of the address loaded into the first web page found. It then calls that page's
 * WebViewClient directly with an article link, as a tap on the link would, and expects the client
 * to claim the link and start NumberBaoTwoActivity loading the same address.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.calnovex.cms.home.ui.EpaperNumActivity;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.home.ui.NumberBaoTwoActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 数字报 from the home title bar: the paper's page of the day; a link on it opens on its own page. */
@RunWith(RobolectricTestRunner.class)
public class EpaperNumJobTest extends HomeJobs {

    @Test
    public void paperPageOpensItsLinks() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(2000);
        home.findViewById(R.id.rl_left_paperText).performClick();
        EpaperNumActivity paper = follow(home, EpaperNumActivity.class);
        WebView page = (WebView) find(paper.getWindow().getDecorView(), WebView.class);
        // Only the prefix is compared because the t parameter's value is not fixed.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://web.app.example/epaper.html?id=1&t="));

        String link = "http://web.app.example/content/2026-12/18/node_1.html";
        // true means the app handles the link itself instead of letting the page load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        NumberBaoTwoActivity article = follow(paper, NumberBaoTwoActivity.class);
        // loadedUrl reads the last address loaded by the first web view in the article screen.
        assertEquals(link, loadedUrl(article.getWindow().getDecorView()));
    }
}
