/*
 * Opens the publish-complete screen by its route and builds whatever activity class the route
 * resolved to. It checks the label text and that a tap on the label finishes the screen, with no
 * sign-in and no waiting on the main looper.
 */
package com.tormenix.xsb_richEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.mvp.utils.JumpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;


/** After a post is saved, route forum_publish_complete shows "done (3s)"; tapping it closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class ForumPublishCompleteTest {
    @BeforeClass
    public static void server() throws Exception {
        // Starts the server directly instead of through ForumJobs.serve, so the VM name property
        // is left as it is.
        server.StandInServer.start();
    }

    @Test
    public void completeScreenOpensByRouteAndCloses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.activityJump(from, R.string.are_router_forum_publish_complete);
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        // The class comes from the resolved intent, so the test follows the route to the screen it
        // names.
        Activity done = Robolectric.buildActivity(activityClass(next), next).setup().get();
        TextView tv = done.findViewById(R.id.tv_complete);
        assertEquals("完成（3s）", tv.getText().toString());
        tv.performClick();
        assertTrue(done.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Turns the component's class name into a class; an unknown name fails the test as an
            // AssertionError rather than as a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
