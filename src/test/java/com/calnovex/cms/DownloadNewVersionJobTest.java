package com.calnovex.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.calnovex.cms.updateVersion.DownloadNewVersionService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The new-version download: the file is fetched and its path handed to the receiver. */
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
    public void downloadsTheNewVersionFile() throws Exception {
        final List<Integer> codes = new ArrayList<>();
        final String[] path = new String[1];
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                codes.add(resultCode);
                if (resultCode == DownloadNewVersionService.UPDATA_DOWNLOAD_END) {
                    path[0] = resultData.getString("download_new_version_path");
                }
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadNewVersionService.class)
                .putExtra("new_version_code", "3000")
                .putExtra("new_version_url", "http://res.stand-in.example/standin/img/logo.png")
                .putExtra("receiver", receiver);
        Robolectric.buildService(DownloadNewVersionService.class, intent).create().startCommand(0, 1);
        for (int i = 0; i < 100 && path[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(Integer.valueOf(DownloadNewVersionService.UPDATA_DOWNLOAD_START), codes.get(0));
        assertTrue(path[0], path[0].endsWith("grrb_3000.apk"));
        assertTrue(new File(path[0]).length() > 0);
    }
}
