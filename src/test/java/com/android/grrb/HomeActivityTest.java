/*
 * Drives HomeActivity under Robolectric with native graphics, with server.StandInServer started
 * once for the class and the GrrbTests settled rule wrapped around each test. Most tests first
 * fetch the app config through ConfigPresentImp and then build the activity. One test builds it
 * without fetching the config. The tests check that the bottom tab bar and the first list fill,
 * that a web link intent opens the matching article, and that the back key closes the drawer, then
 * shows an exit prompt, then finishes.
 */
package com.android.grrb;

import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.welcome.present.ConfigPresentImp;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vellavio.android.com.depends.bean.AppConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    @Rule
    public final TestRule settled = GrrbTests.settled();

    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    /**
     * Asks ConfigPresentImp for the config with id "1" at 1080x1920 and idles up to 10 seconds
     * until onSuccess stores it. onFail does nothing, so a failed request shows up as the
     * assertion timing out.
     */
    public static void loadConfig() throws Exception {
        // A one-slot array lets the anonymous callback hand its result back to this method, since
        // a captured local can't be reassigned.
        AppConfig[] got = new AppConfig[1];
        new ConfigPresentImp().getConfig("1", 1080, 1920, new RequestCallback<AppConfig>() {
            @Override
            public void onSuccess(AppConfig data) {
                got[0] = data;
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
        assertTrue(GrrbTests.idleUntil(() -> got[0] != null, 10000));
    }

    @Test
    public void showsTheConfiguredTabsAndTheFirstColumnsArticles() throws Exception {
        // The config is fetched before the activity is built, so setup runs with it already
        // delivered.
        loadConfig();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout tabs = home.findViewById(R.id.navigation_bottom);
        // More than one child in the bottom bar counts as the tabs having been built.
        assertTrue(tabs.getChildCount() > 1);
        // The list is looked up again on each poll because the RecyclerView and its adapter may
        // appear only after setup. More than three items within 15 seconds passes.
        assertTrue(GrrbTests.idleUntil(() -> {
            RecyclerView list = home.findViewById(R.id.recycler);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 3;
        }, 15000));
        GrrbTests.screenshot(home, "HomeActivity");
    }

    @Test
    public void startsOnTheLocalColumnsWhenNoConfigIsStored() throws Exception {
        // No loadConfig call here, yet the test still requires more than one tab after setup.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout tabs = home.findViewById(R.id.navigation_bottom);
        assertTrue(tabs.getChildCount() > 1);
    }

    @Test
    public void aWebLinkOpensItsArticle() throws Exception {
        loadConfig();
        // An ACTION_VIEW intent whose URL carries id=1, which the activity receives as its launch
        // intent.
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("http://web.newsapp.example/news.html?view=news&id=1"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        // The detail screen is started asynchronously, so the test polls for a pending started
        // activity before building it.
        assertTrue(GrrbTests.idleUntil(() -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null, 10000));
        com.android.grrb.home.view.NewsDetailsActivity detail = GrrbTests.next(home);
        // The article ID must equal the id=1 taken from the link.
        org.junit.Assert.assertEquals(1, detail.getArticle().getFileID());
    }
    @Test
    public void backClosesTheDrawerFirstAndExitsOnASecondPress() throws Exception {
        HomeActivity home = GrrbTests.home();
        androidx.drawerlayout.widget.DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(android.view.Gravity.LEFT, false);
        // One press is a key-down followed by a key-up for KEYCODE_BACK.
        Runnable back = () -> {
            home.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            home.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        };
        back.run();
        // the drawer slides shut frame by frame, as the screen draws
        android.view.View decor = home.getWindow().getDecorView();
        // The bitmap only serves as a drawing target sized to the laid-out decor. Each poll draws
        // into it, and the drawer must report closed within 3 seconds.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        assertTrue(GrrbTests.idleUntil(() -> {
            decor.draw(frame);
            return !drawer.isDrawerOpen(android.view.Gravity.LEFT);
        }, 3000));
        // With the drawer shut, this press shows the exit prompt toast and leaves the activity
        // running.
        back.run();
        org.junit.Assert.assertEquals("再按一次退出程序", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.junit.Assert.assertFalse(home.isFinishing());
        // The next press, right after the prompt, finishes the activity.
        back.run();
        assertTrue(home.isFinishing());
    }
}
