/*
 * Points the applet's store config at an API server, then shares the applet with a page path and
 * query. After the main looper runs, a non-empty screenshot file must exist in the cache
 * directory. The latest toast must also carry the upload's failure text, so the capture finishes
 * even though the upload that follows fails.
 */
package com.syvonix.mop.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.syvonix.lib.applet.AppletTestSupport;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.mop.share.ShareAppletHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareAppletHandlerTest {
    @Test
    public void shareTakesScreenshotThenReportsTheStoreUpload() throws Exception {
        FinAppHomeActivity applet = AppletTestSupport.startApplet("demo");
        // Setting the API server before sharing gives the upload a server to address.
        applet.mFinAppInfo.getFinStoreConfig().setApiServer("https://store.example.com");
        new ShareAppletHandler().onShareApplet(applet, applet.mFinAppInfo, "index.html?from=share");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(applet.getCacheDir(), "shareAppletScreenshot.jpg").length() > 0);
        // The store's net disk can't be reached here, so the share ends with the upload's error.
        assertEquals("applet store server not available", ShadowToast.getTextOfLatestToast());
    }
}
