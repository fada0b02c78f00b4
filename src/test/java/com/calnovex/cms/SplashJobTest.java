/*
 * Walks the splash screen's start-up paths against a local test server. Without stored consent, it
 * opens the privacy screen. With consent, it starts SplashDownloadService, which the test runs by
 * hand, and once the splash's timers have run it opens HomeActivity with the loaded config. Static
 * fields that can keep values from earlier tests are reset by reflection, and a helper advances
 * the main looper with real sleeps until the splash starts its next screen.
 */
package com.calnovex.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.calnovex.cms.welcome.model.WelcomeService;
import com.calnovex.cms.welcome.presenter.SplashDownloadService;
import com.calnovex.cms.welcome.ui.PrivacyActivity;
import com.calnovex.cms.welcome.ui.SplashActivity;
import com.calnovex.cms.welcome.welcomdemo.m.CallBackListener;
import com.calnovex.cms.welcome.welcomdemo.m.WelcomServiceDemo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** 1.1.4 start: the privacy gate, then config, permissions and the way to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {

    @BeforeClass
    public static void startServer() {
        // Retrofit then takes its Android platform and answers on the main thread, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        // The server runs for the whole class and is stopped in stopServer, so every test here
        // talks to the same instance.
        server.StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.StandInServer.stop();
    }

    /** As in a fresh process: the config service's cache belongs to this test's app, not an earlier one's. */
    @Before
    public void freshConfigService() throws Exception {
        // Setting the private static instance to null makes the service be built again for the
        // current application rather than reused from an earlier test.
        java.lang.reflect.Field instance = WelcomeService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void withoutConsentOpensThePrivacyScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has put check_user_privacy into the cache in this test, so setup() alone must
        // already have started PrivacyActivity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loadsTheConfigAndGoesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ACache.get(app).put("check_user_privacy", "yes");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        shadowOf(app).clearStartedServices(); // the Application's own services
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // After the clear, the oldest unread started service must be the splash's
        // SplashDownloadService.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SplashDownloadService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the test creates this one and
        // delivers a single start command (flags 0, start id 1).
        Robolectric.buildService(SplashDownloadService.class, service).create().startCommand(0, 1);
        Intent home = nextScreen(controller);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The config handed to home as a Serializable extra must carry the server's web URL, and
        // ReaderApplication must hold the same web and member-centre URLs.
        ConfigResponse config = (ConfigResponse) home.getExtras().getSerializable("configresponse");
        assertEquals("http://web.share.example", config.getWebUrl());
        assertEquals(config.getWebUrl(), ReaderApplication.getInstace().webUrl);
        assertEquals(config.getUcUrl(), ReaderApplication.getInstace().memberCenterServer);
    }

    @Test
    public void withPushTurnedOffStillGoesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ACache.get(app).put("check_user_privacy", "yes");
        // commit() writes synchronously, so pushState is already false when the splash reads it.
        app.getSharedPreferences("checkStateMsg", android.content.Context.MODE_PRIVATE).edit().putBoolean("pushState", false).commit();
        // as in a fresh process: no earlier splash has passed the permission step
        java.lang.reflect.Field permission = SplashActivity.class.getDeclaredField("isGetPermission");
        permission.setAccessible(true);
        permission.set(null, false);
        shadowOf(app).clearStartedServices();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(SplashDownloadService.class, service).create().startCommand(0, 1);
        Intent home = nextScreen(controller);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void theDemoSplashLoadsTheConfig() throws Exception {
        // got[0] receives the success text and got[1] marks a failure. The listener writes into an
        // array because a captured local must be effectively final.
        String[] got = new String[2];
        WelcomServiceDemo.getInstance().loadConfig(new CallBackListener<String>() {
            @Override public void start() { }
            @Override public void onSuccess(String text) { got[0] = text; }
            @Override public void onFail(String text) { got[1] = "failed"; }
        });
        // The loop allows up to 100 rounds of 100 ms looper time plus a 50 ms real sleep, and
        // stops as soon as either slot is set. The reply comes from another thread through the
        // main looper, so the wait needs both the sleep and the idling.
        for (int i = 0; i < 100 && got[0] == null && got[1] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNull("the config request failed", got[1]);
        assertEquals("http://web.share.example", ConfigResponse.objectFromData(got[0]).getWebUrl());
    }

    /** What the splash opens once its timers have run. */
    private static Intent nextScreen(ActivityController<SplashActivity> controller) throws Exception {
        Intent home = null;
        // Each round advances the looper clock by 100 ms so the splash's delayed posts run, sleeps
        // 50 ms so network replies can arrive, and then asks the controller's current activity
        // what it started.
        for (int i = 0; i < 100 && home == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            home = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertNotNull("never left the splash screen", home);
        return home;
    }
}
