package com.pribevan.xsb_main.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_main.R;
import com.pribevan.xsb_main.bean.FinClipConfigBean;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.FinAppBaseActivity;
import com.syvonix.lib.applet.main.FinAppHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppletHostActivityTest {
    @Test
    public void scannedStoreUrlRoutesToTheApplet() throws Exception {
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        File dir = new File(app.getFilesDir(), "finclip/applets/demo");
        dir.mkdirs();
        Files.write(new File(dir, "index.html").toPath(), "<html><body>demo</body></html>".getBytes());
        FinClipConfigBean store = new FinClipConfigBean();
        store.api_server = "https://store.example.com";
        app.setTag(R.id.xsb_applet_config, Collections.singletonList(store));

        String qr = "https://store.example.com/qrcode?appid=demo";
        Intent route = new Intent(app.getString(R.string.xsb_action),
                Uri.parse("https://web.xsb.example/applet?AppletHostActivityUrlKey=" + Uri.encode(qr)));
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(route, 0);
        assertEquals(AppletHostActivity.class.getName(), found.get(0).activityInfo.name);

        route.setClassName(app, found.get(0).activityInfo.name);
        AppletHostActivity host = Robolectric.buildActivity(AppletHostActivity.class, route).create().get();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(FinAppHomeActivity.class.getName(), started.getComponent().getClassName());
        FinAppInfo info = new com.google.gson.Gson().fromJson(
                started.getStringExtra(FinAppBaseActivity.EXTRA_FIN_APP_INFO), FinAppInfo.class);
        assertEquals("demo", info.getAppId());
        assertTrue(host.isFinishing());
    }
}
