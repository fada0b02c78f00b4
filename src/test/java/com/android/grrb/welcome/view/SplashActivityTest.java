/*
 * Robolectric tests of the splash screen, each starting by confirming the privacy dialog that
 * setup() shows. They check that consent loads the configuration and starts HomeActivity, and that
 * a newer release is offered on the home screen. They also check the ad and skip controls, and
 * that a pause and resume keeps the countdown text. A forced release must hold the reader on the
 * splash with its update dialog. Tests that publish a release save the server's previous release
 * data and restore it in finally, so later tests see the release they expect.
 */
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
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final TestRule settled = GrrbTests.settled();

    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Test
    public void consentFetchesTheConfigAndOpensHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Right after setup the latest dialog is the privacy prompt.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.text_confirm).performClick();
        // peek leaves the intent queued, so getNextStartedActivity can take it on the next line.
        assertTrue(GrrbTests.idleUntil(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null, 15000));
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Reaching home is not enough: the configuration fetched after consent must also carry a
        // home entry.
        assertNotNull(ReadApplication.getInstance().getAppConfig().getConfig().getHome());
    }

    @Test
    public void aNewerReleaseIsOfferedOnHome() throws Exception {
        // publish takes a name, a number and the notes text, and returns the release data it
        // replaced, kept here for the finally block.
        java.util.Map<String, Object> was = server.XsbCoreRoutes.publish("4.0.4", 40004, "修复已知问题");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
            assertTrue(GrrbTests.idleUntil(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null, 15000));
            // The update offer appears on the home screen, not the splash, so the test moves on to
            // the started home.
            GrrbTests.next(splash);
            // The poll waits for the update layout's content view, because until then the latest
            // dialog is still the privacy prompt.
            assertTrue(GrrbTests.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_content) != null, 10000));
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            assertEquals("修复已知问题", ((android.widget.TextView) update.findViewById(R.id.tv_update_content)).getText().toString());
        } finally {
            server.XsbCoreRoutes.publish(was);
        }
    }
    @Test
    public void theAdOpensItsPageAndSkipGoesHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
        android.view.View ad = splash.findViewById(R.id.image_advertisement), skip = splash.findViewById(R.id.layout_time);
        assertTrue(GrrbTests.idleUntil(() -> skip.isShown() && ad.hasOnClickListeners(), 10000));
        ad.performClick();
        // The ad must open a page whose intent_url holds aid=41; the skip must then start
        // HomeActivity as the next queued activity.
        assertTrue(Shadows.shadowOf(splash).getNextStartedActivity().getStringExtra("intent_url").contains("/news.html?aid=41"));
        skip.performClick();
        assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBriefLeaveKeepsTheAdCountdownPace() throws Exception {
        org.robolectric.android.controller.ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
        android.widget.TextView time = screen.get().findViewById(R.id.text_time);
        assertTrue(GrrbTests.idleUntil(() -> screen.get().findViewById(R.id.layout_time).isShown(), 10000));
        String shown = time.getText().toString();
        // A brief leave: the countdown text must be unchanged right after resuming, neither
        // restarted nor jumped.
        screen.pause().resume();
        assertEquals(shown, time.getText().toString());
    }

    @Test
    public void aForcedReleaseStopsOnTheSplashWithItsUpdate() throws Exception {
        java.util.Map<String, Object> was = server.XsbCoreRoutes.publish("4.0.4", 40004, "必须更新后使用");
        // Publishing was again restores the earlier release and returns the 4.0.4 data just set.
        // The copy of that data gets force_upgraded set to true and is published, while was still
        // holds the release from before the test.
        java.util.Map<String, Object> forced = new java.util.HashMap<>(server.XsbCoreRoutes.publish(was));
        forced.put("force_upgraded", true);
        server.XsbCoreRoutes.publish(forced);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
            assertTrue(GrrbTests.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_content) != null, 10000));
            assertEquals("必须更新后使用", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_content)).getText().toString());
            // A condition that never holds turns this into a fixed 3000 ms wait, giving any
            // delayed move to home time to happen; its result is ignored.
            GrrbTests.idleUntil(() -> false, 3000);
            // Nothing may have been started: a forced release keeps the reader on the splash.
            assertEquals(null, Shadows.shadowOf(splash).getNextStartedActivity());
        } finally {
            server.XsbCoreRoutes.publish(was);
        }
    }
}
