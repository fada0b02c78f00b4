/*
 * Checks the points mall in two places: the tab reached by openTab(5, "207") and CreditActivity.
 * Signed in, the tab's web view must load the mall address with uid=1. Without signing in, the
 * drawer's 积分商城 opens CreditActivity with uid=0. The JavaScript interface registered on
 * CreditActivity's web view is called directly to raise a coupon-code dialog and a credits toast.
 * A plain link tapped on the tab's page must stay in that page.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.home.ui.HomeScoreMallFragment;
import com.calnovex.cms.jifenMall.CreditActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** 积分商城: the mall's address comes encrypted from the stand-in and is decrypted for the page, on its tab and in the drawer's mall browser. */
@RunWith(RobolectricTestRunner.class)
public class ScoreMallJobTest extends HomeJobs {

    @Test
    public void tabShowsTheMall() throws Exception {
        signIn();
        Fragment page = openTab(5, "207");
        assertTrue(page instanceof HomeScoreMallFragment && page.isVisible());
        // The tab's page loads only after its address arrives, so the test waits for a loaded URL
        // before comparing.
        until(() -> loadedUrl(page.getView()) != null);
        assertEquals("http://web.share.example/mall.html?uid=1", loadedUrl(page.getView()));
    }

    @Test
    public void drawerOpensTheMallBrowser() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(2000);
        tap(home.findViewById(R.id.list_left_drawer), "积分商城");
        CreditActivity mall = follow(home, CreditActivity.class);
        // No signIn is made in this test, so the loaded address carries uid=0 rather than 1.
        assertEquals("http://web.share.example/mall.html?uid=0", loadedUrl(mall.getWindow().getDecorView()));
    }

    @Test
    public void theMallsCouponCodeAndCreditsShowWithTheirLabels() throws Exception {
        signIn();
        Fragment page = openTab(5, "207");
        until(() -> loadedUrl(page.getView()) != null);
        // the mall's page in its own browser hands the app a coupon code, then the reader's new credits
        CreditActivity mall = Robolectric.buildActivity(CreditActivity.class,
                new Intent().putExtra("url", "http://web.share.example/mall.html?uid=1")).setup().get();
        // The interface is fetched from the web view's shadow by the name it was registered under,
        // then called as the page's script would call it.
        CreditActivity.CreditJsInterface bridge = (CreditActivity.CreditJsInterface)
                shadowOf((WebView) find(mall.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("duiba_app");
        bridge.copyCode("QUAN-0001");
        // The short idle lets queued work run before the latest dialog is checked for the code's
        // label.
        idle(600);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的兑换码：QUAN-0001"));
        bridge.localRefresh("120");
        idle(600);
        assertEquals("当前积分：120", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrdinaryLinkInTheMallOpensInThePage() throws Exception {
        signIn();
        Fragment page = openTab(5, "207");
        until(() -> loadedUrl(page.getView()) != null);
        // the reader taps a link to a goods page, which has no new-page marker
        String link = "http://web.share.example/goods.html?id=3";
        // A hit test result of type SRC_ANCHOR_TYPE makes the web view report this link as the
        // tapped anchor.
        shadowOf((WebView) find(page.getView(), WebView.class)).setHitTestResult(
                ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
        // tapLink must return false, which this test takes to mean the page itself goes on to the
        // link.
        assertFalse("the page goes on to the link", tapLink(page.getView(), link));
    }
}
