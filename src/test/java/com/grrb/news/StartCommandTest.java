package com.grrb.news;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start command's own path: a version's first screen, consent given, reaches its home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartCommandTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void grrbSplashReachesHomeAfterConsent() throws Exception {
        System.setProperty("launch.activity", "com.android.grrb.welcome.view.SplashActivity");
        System.setProperty("launch.click", "text_confirm");
        System.setProperty("launch.png", "target/screens/start-grrb.png");
        System.setProperty("launch.wait", "5000");
        Activity shown = new AppHost().runAndReturn();
        assertEquals("com.android.grrb.HomeActivity", shown.getClass().getName());
    }
}
