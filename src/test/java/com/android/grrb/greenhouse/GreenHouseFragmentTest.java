/*
 * Logs in as reader 1, opens the home screen, and taps the bottom tab labelled 随手拍. It waits up to
 * 10 seconds for a GreenHouseFragment under that tag showing a known photo caption, then takes a
 * screenshot. It then checks that the camera button starts PublishActivity.
 */
package com.android.grrb.greenhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.grrb.GrrbTests;
import com.android.grrb.HomeActivity;
import com.android.grrb.R;
import com.android.grrb.greenhouse.view.PublishActivity;
import com.android.grrb.user.UserTests;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreenHouseFragmentTest {
    @Rule
    public final TestRule settled = GrrbTests.settled();

    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Test
    public void greenhouseTabShowsTheReadersPhotosAndItsCameraOpensPublishing() throws Exception {
        UserTests.loginAs(1, "读者甲", "13800000001");
        HomeActivity home = GrrbTests.home();
        ((View) UserTests.findText(home.findViewById(R.id.navigation_bottom), "随手拍").getParent()).performClick();
        assertTrue(GrrbTests.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("随手拍") instanceof GreenHouseFragment
                && UserTests.findText(home, "图说：清晨的港口") != null, 10000));
        GrrbTests.screenshot(home, "GreenHouseFragment");
        home.findViewById(R.id.image_camera).performClick();
        // Only the class name of the started intent is checked; the publishing screen itself is
        // not built.
        assertEquals(PublishActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
