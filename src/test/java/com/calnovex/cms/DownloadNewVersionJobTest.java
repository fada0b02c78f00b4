package com.calnovex.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.updateVersion.DownloadNewVersionService;
import com.calnovex.cms.welcome.ui.PrivacyActivity;
import com.grrb.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** The new-version download from the update offer: the file is fetched and the install prompt starts with its path. */
@RunWith(RobolectricTestRunner.class)
public class DownloadNewVersionJobTest {

    @BeforeClass
    public static void startServer() {
        // Retrofit then takes its Android platform and answers on the main thread, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        server.StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.StandInServer.stop();
    }

    @Test
    public void downloadsTheNewVersionAndOffersTheInstall() throws Exception {
        // FileUtils keeps the storage folder of the first test that loaded it, FileProvider the roots it first read: both as this test sees them
        ShadowEnvironment.setExternalStorageDirectory(new File(FileUtils.APP_DIR).getParentFile().toPath());
        Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        shadowOf(screen.getPackageManager()).setCanRequestPackageInstalls(true); // the reader has let the app install
        ACache.get(RuntimeEnvironment.getApplication()).put("cache_config", "{\"androidVer\":\"40004\",\"androidDes\":\"新版本说明\","
                + "\"androidUrl\":\"http://res.stand-in.example/standin/img/logo.png\",\"forceUpdate\":0}");
        assertTrue(screen.checkUpdate(false));
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices(); // the Application's own services
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_ok).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DownloadNewVersionService.class, download).create().startCommand(0, 1);
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            install = shadowOf(screen).getNextStartedActivity();
        }
        String path = ReaderApplication.getInstace().filePath;
        assertNotNull("the install prompt starts", install);
        assertTrue(path, path.endsWith("grrb_40004.apk") && new File(path).length() > 0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("/download/grrb_40004.apk"));
    }
}
