package com.calnovex.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.updateVersion.DownloadNewVersionService;
import com.calnovex.cms.home.HomeJobs;
import com.calnovex.cms.home.ui.HomeActivity;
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

/** The new-version download from the home's update offer of a newer release on the stand-in: the file is fetched and the install prompt starts with its path. */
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
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true); // the reader has let the app install
        Map<String, Object> was = server.XsbCoreRoutes.publish("4.0.4", 40004, "新版本说明");
        Intent install = null;
        try {
            HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
            HomeJobs.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_ok) != null);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertNotNull("the home offers the release", offer);
            assertEquals("新版本说明", ((TextView) offer.findViewById(R.id.tv_update_content)).getText().toString());
            shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices(); // the Application's own services
            offer.findViewById(R.id.tv_update_ok).performClick();
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Robolectric.buildService(DownloadNewVersionService.class, download).create().startCommand(0, 1);
            for (int i = 0; i < 100 && install == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                install = shadowOf(screen).getNextStartedActivity();
            }
        } finally {
            server.XsbCoreRoutes.publish(was);
        }
        String path = ReaderApplication.getInstace().filePath;
        assertNotNull("the install prompt starts", install);
        assertTrue(path, path.endsWith("grrb_40004.apk") && new File(path).length() > 0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("/download/grrb_40004.apk"));
    }
}
