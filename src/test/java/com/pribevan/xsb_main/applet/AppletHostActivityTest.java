/*
 * Checks the /applet route in two cases. The first writes an index.html for applet demo under the
 * files directory and waits for the applet store list that the app keeps as a tag on the
 * application. It then resolves the app's action with a QR URL on the first store's api_server,
 * encoded as a query parameter. The resolved AppletHostActivity must start FinAppHomeActivity with
 * FinAppInfo for demo and be finishing. The second case sends the route with no parameter and
 * expects the host to finish during create.
 */
package com.pribevan.xsb_main.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_main.R;
import com.pribevan.xsb_main.bean.FinClipConfigBean;
import com.pribevan.xsb_news.NewsNet;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.FinAppBaseActivity;
import com.syvonix.lib.applet.main.FinAppHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** A scanned QR url of the home config's applet store opens the local applet through the app's /applet route. */
@RunWith(RobolectricTestRunner.class)
public class AppletHostActivityTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void scannedStoreUrlRoutesToTheApplet() throws Exception {
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        File dir = new File(app.getFilesDir(), "finclip/applets/demo");
        dir.mkdirs();
        // Gives applet demo a local index.html, so the applet the QR code names is present on
        // disk.
        Files.write(new File(dir, "index.html").toPath(), "<html><body>demo</body></html>".getBytes());
        // the stores come with the home config the app asks for at start
        NewsNet.idleUntil(() -> app.getTag(R.id.xsb_applet_config, false) != null);
        FinClipConfigBean store = (FinClipConfigBean) ((List<?>) app.getTag(R.id.xsb_applet_config, false)).get(0);

        // appid=demo matches the directory written above.
        String qr = store.api_server + "/qrcode?appid=demo";
        Intent route = new Intent(app.getString(R.string.xsb_action),
                Uri.parse("https://web.xsb.example/applet?AppletHostActivityUrlKey=" + Uri.encode(qr)));
        // Resolving through the package manager checks the manifest's intent filter for this
        // action and URL, not just that the class exists.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(route, 0);
        assertEquals(AppletHostActivity.class.getName(), found.get(0).activityInfo.name);

        route.setClassName(app, found.get(0).activityInfo.name);
        // Only create() is run, so the applet start read below has to happen in onCreate.
        AppletHostActivity host = Robolectric.buildActivity(AppletHostActivity.class, route).create().get();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(FinAppHomeActivity.class.getName(), started.getComponent().getClassName());
        // FinAppInfo travels as a JSON string extra, so Gson turns it back into an object.
        FinAppInfo info = new com.google.gson.Gson().fromJson(
                started.getStringExtra(FinAppBaseActivity.EXTRA_FIN_APP_INFO), FinAppInfo.class);
        assertEquals("demo", info.getAppId());
        assertTrue(host.isFinishing());
    }

    @Test
    public void anAppletRouteWithNothingToStartCloses() {
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        Intent route = new Intent(app.getString(R.string.xsb_action), Uri.parse("https://web.xsb.example/applet"));
        route.setClassName(app, AppletHostActivity.class.getName());
        ActivityController<AppletHostActivity> host = Robolectric.buildActivity(AppletHostActivity.class, route).create();
        // With nothing to open, create alone must leave the host finishing.
        assertTrue(host.get().isFinishing());
        host.destroy();
    }
}
