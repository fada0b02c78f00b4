package com.android.grrb.welcome.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.android.grrb.GrrbTests;
import com.android.grrb.HomeActivity;
import com.android.grrb.R;
import com.android.grrb.ReadApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Test
    public void consentFetchesTheConfigAndOpensHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.text_confirm).performClick();
        assertTrue(GrrbTests.idleUntil(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null, 15000));
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(ReadApplication.getInstance().getAppConfig().getConfig().getHome());
    }

    @Test
    public void aNewerReleaseIsOfferedOnHome() throws Exception {
        java.util.Map<String, Object> was = server.XsbCoreRoutes.publish("4.0.4", 40004, "修复已知问题");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
            assertTrue(GrrbTests.idleUntil(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null, 15000));
            GrrbTests.next(splash);
            assertTrue(GrrbTests.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_content) != null, 10000));
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            assertEquals("修复已知问题", ((android.widget.TextView) update.findViewById(R.id.tv_update_content)).getText().toString());
        } finally {
            server.XsbCoreRoutes.publish(was);
        }
    }
}
