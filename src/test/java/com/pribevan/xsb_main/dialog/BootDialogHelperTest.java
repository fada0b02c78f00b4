/*
 * Publishes release 4.0.4 with code 40004 on the server and resets the BootDialogHelper singleton,
 * then starts MainActivity so that its start-up check finds the newer release. The test waits for
 * the dialog that holds pb_update and reads the release notes from the HTML loaded into its web
 * view. It presses confirm and expects an install intent for an APK whose bytes are the package
 * text the server serves. The finally block republishes the earlier release values, resets the
 * helper again and restores java.vm.name.
 */
package com.pribevan.xsb_main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.grrb.news.R;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_main.MainActivity;
import com.pribevan.xsb_news.NewsNet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Map;

/** The start-up update dialog: a newer release on the server shows its notes, and "立即升级" downloads its package and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class BootDialogHelperTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void newerReleaseShowsTheDialogAndDownloadsThePackage() throws Exception {
        String vm = System.getProperty("java.vm.name");
        // The property is switched to Dalvik only for this test; the old value is kept in vm for
        // finally.
        System.setProperty("java.vm.name", "Dalvik");
        // publish returns the routes' previous values, which finally passes back to restore them.
        Map<String, Object> was = server.XsbCoreRoutes.publish("4.0.4", 40004, "<p>修复已知问题</p>");
        Method reset = BootDialogHelper.class.getDeclaredMethod("reset"); // as in a fresh process
        reset.setAccessible(true);
        reset.invoke(BootDialogHelper.getInstance());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Requiring pb_update picks the update dialog out from any other dialog Main might
            // show first.
            NewsNet.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pb_update) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            BaseWebView notes = dialog.findViewById(R.id.update_remark);
            // The notes are loaded with loadDataWithBaseURL, so the shadow's last recorded data
            // holds the HTML.
            String html = Shadows.shadowOf((WebView) notes.getView()).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains("修复已知问题"));
            dialog.findViewById(R.id.tv_confirm).performClick();
            NewsNet.idleUntil(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
            Intent install = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The package is looked for as update.apk in the external cache, or in the internal
            // cache when no external one exists.
            File apk = new File(main.getExternalCacheDir() != null ? main.getExternalCacheDir() : main.getCacheDir(), "update.apk");
            assertEquals("release 4.0.4", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        } finally {
            server.XsbCoreRoutes.publish(was);
            reset.invoke(BootDialogHelper.getInstance());
            System.setProperty("java.vm.name", vm);
        }
    }
}
