/*
 * Checks that a started applet's page WebView loads index.html from finclip/applets/<id> under the
 * app's files directory. It also checks that the page's initPage call answers with the string form
 * of the FinWebView's hashCode, which serves as the view id.
 */
package com.syvonix.mop.plugins;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.webkit.WebView;

import com.syvonix.lib.applet.AppletTestSupport;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.page.view.webview.FinWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FinAppletWebViewTest {
    @Test
    public void pageShowsThePackageEntryAndAnswersInitPageWithItsViewId() throws Exception {
        FinAppHomeActivity applet = AppletTestSupport.startApplet("demo");
        WebView web = AppletTestSupport.pageWebView(applet);
        String entry = Uri.fromFile(new File(applet.getFilesDir(), "finclip/applets/demo/index.html")).toString();
        assertEquals(entry, Shadows.shadowOf(web).getLastLoadedUrl());

        FinWebView page = applet.getFinAppletContainer().getPageView().findViewById(com.syvonix.lib.applet.R.id.finWebView);
        // The expected id comes from the FinWebView inside the container's page view, so the
        // answer must come from that same instance.
        assertEquals(String.valueOf(page.hashCode()), AppletTestSupport.invokeFromPage(applet, "initPage", "{}"));
    }
}
