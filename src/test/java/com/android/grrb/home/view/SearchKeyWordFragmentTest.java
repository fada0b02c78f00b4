/*
 * Opens the home screen's "本地" tab, refuses the location prompt, and checks the fallback to a
 * default city. That fallback is an empty-data view in the list and a toast naming the city. The
 * test also saves a screenshot.
 */
package com.android.grrb.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchKeyWordFragmentTest {
    @Rule
    public final TestRule settled = GrrbTests.settled();

    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Test
    public void refusingTheLocationSearchesTheDefaultCity() throws Exception {
        HomeActivity home = GrrbTests.home();
        View page = GrrbTests.homePage(home, "本地");
        // The prompt appears asynchronously, so the test waits for a dialog that carries a
        // button_deny view before tapping it.
        assertTrue(GrrbTests.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.button_deny) != null, 10000));
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.button_deny).performClick();
        // the stand-in's city news has none from the default city: the list shows its empty view
        assertTrue(GrrbTests.idleUntil(() -> UserTests.findText(page, home.getString(R.string.str_no_data)) != null, 10000));
        // The exact toast text confirms that the default city, rather than a located one, was
        // searched.
        assertEquals("默认为您推荐北京市新闻！", ShadowToast.getTextOfLatestToast());
        GrrbTests.screenshot(home, "SearchKeyWordFragment");
    }
}
