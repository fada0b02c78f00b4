package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calnovex.cms.jifenMall.CreditPresenterIml;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** 积分商城: the mall's address comes encrypted from the stand-in and is decrypted for the page. */
@RunWith(RobolectricTestRunner.class)
public class ScoreMallJobTest {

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

    static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    @Test
    public void mallAddressIsDecrypted() throws Exception {
        String[] url = new String[1];
        new CreditPresenterIml(u -> url[0] = u).getHomeMallUrl("3", null);
        idle(2000);
        assertEquals("http://web.share.example/mall.html?uid=3", url[0]);
    }
}
