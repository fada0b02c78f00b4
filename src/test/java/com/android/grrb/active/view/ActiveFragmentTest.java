/*
 * Opens the home screen and taps the bottom tab labelled 活动. It then waits up to 10 seconds for
 * the fragment tagged with that label to be an ActiveFragment with a known activity title on
 * screen. Finally it checks the state text of the first row and takes a screenshot.
 */
package com.android.grrb.active.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.GrrbTests;
import com.android.grrb.HomeActivity;
import com.android.grrb.R;
import com.android.grrb.user.UserTests;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActiveFragmentTest {
    @Rule
    public final TestRule settled = GrrbTests.settled();

    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Test
    public void activityTabListsTheActivitiesWithTheirState() throws Exception {
        HomeActivity home = GrrbTests.home();
        ((View) UserTests.findText(home.findViewById(R.id.navigation_bottom), "活动").getParent()).performClick();
        assertTrue(GrrbTests.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("活动") instanceof ActiveFragment
                && UserTests.findText(home, "网上办事大厅操作指南") != null, 10000));
        // The fragment is found by the same tag as the tab label.
        RecyclerView list = home.getSupportFragmentManager().findFragmentByTag("活动").getView().findViewById(R.id.recycler);
        // Only the first laid-out row is checked, and its state text must read 进行中.
        assertEquals("进行中", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.text_state)).getText().toString());
        GrrbTests.screenshot(home, "ActiveFragment");
    }
}
