/*
 * Loads the config and caches a login record before building HomeActivity, then switches to the
 * "我的" tab. It waits for the user's nickname and a points value of 120 to appear. Finally it taps
 * favourites and checks that CollectArticlesActivity is the next activity started.
 */
package com.android.grrb.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.android.grrb.ReadApplication;
import com.android.grrb.GrrbTests;
import com.android.grrb.HomeActivity;
import com.android.grrb.R;
import com.android.grrb.user.view.CollectArticlesActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCenterFragmentTest {
    @Rule
    public final TestRule settled = GrrbTests.settled();

    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Test
    public void userTabShowsTheLoggedInUserAndOpensFavourites() throws Exception {
        // Both setup calls run before HomeActivity is built, so the config and the cached login
        // are already there when it starts.
        UserTests.loadConfig();
        UserTests.loginAs(1, "读者甲", "13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((android.view.View) UserTests.findText(home, "我的").getParent()).performClick();
        assertTrue(GrrbTests.idleUntil(() -> UserTests.findText(home, "读者甲") != null, 10000));
        TextView points = home.findViewById(R.id.text_jifen);
        // contentEquals compares against the CharSequence from getText without converting it; the
        // points arrive after a request, hence the wait.
        assertTrue(GrrbTests.idleUntil(() -> "120".contentEquals(points.getText()), 10000));
        GrrbTests.screenshot(home, "UserCenterFragment");

        home.findViewById(R.id.layout_collect).performClick();
        // getNextStartedActivity consumes the recorded intent, so a second call would see the one
        // after it.
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(CollectArticlesActivity.class.getName(), next.getComponent().getClassName());
    }
}
