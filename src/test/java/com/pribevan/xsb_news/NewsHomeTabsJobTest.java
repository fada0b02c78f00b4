/*
 * Drives MainActivity's bottom tabs. openTab waits for the application's home config and the tab
 * bar, taps a tab by its visible name and returns the visible fragment of the requested type. One
 * test then switches channels in that page's title strip, checking the list text and the url a web
 * channel loads. The other test checks the url a web bottom tab loads. The JVM name property reads
 * Dalvik for the whole class and is restored afterwards, and each MainActivity is kept in opened
 * so close destroys it after every test.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_main.MainActivity;
import com.pribevan.xsb_main.XSBApplication;
import com.pribevan.xsb_news.fragment.HomeNewsWebTabFragment;
import com.pribevan.xsb_news.fragment.NewsTitleTabFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The shell's bottom tabs that page channels in their title bar or show a web page. */
@RunWith(RobolectricTestRunner.class)
public class NewsHomeTabsJobTest {
    /**
     * The java.vm.name value from before the class changed it, which restore puts back.
     */
    private static String vm;

    @BeforeClass
    public static void server() {
        server.StandInServer.start();
        vm = System.getProperty("java.vm.name");
        // Makes java.vm.name read Dalvik for every test in this class. restore resets it to the
        // saved value.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restore() {
        System.setProperty("java.vm.name", vm);
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /** The shell's news fragments listen for logins app-wide until their screen is destroyed. */
    @After
    public void close() {
        opened.forEach(org.robolectric.android.controller.ActivityController::destroy);
        opened.clear();
    }

    /** Main with the bottom tab of that name tapped; the page the tab shows. */
    private static <F extends Fragment> F openTab(MainActivity[] main, String name, Class<F> page) throws Exception {
        XSBApplication app = (XSBApplication) XSBCoreApplication.getInstance();
        // Waits for the home config before building MainActivity, so the activity starts with the
        // config already available.
        NewsNet.idleUntil(() -> app.getHomeConfig() != null);
        opened.add(Robolectric.buildActivity(MainActivity.class).setup());
        // Each test calls openTab once, and close clears opened after every test, so index 0 is
        // always this test's MainActivity.
        main[0] = (MainActivity) opened.get(0).get();
        // main is a one-element array so the lambdas, which need effectively final captures, can
        // still read the activity assigned above.
        NewsNet.idleUntil(() -> main[0].tab_container != null && NewsNet.findText(main[0].tab_container, name) != null);
        Thread.sleep(600); // the double-tap guard
        View tab = main[0].tab_container == null ? null : NewsNet.findText(main[0].tab_container, name);
        // The failure message includes both the config and the tab container, showing which one
        // was missing when the tab cannot be found.
        assertNotNull(app.getHomeConfig() + " " + main[0].tab_container, tab);
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        // This condition is never true, so the call only lets queued work run for as long as
        // idleUntil waits, before the fragments are scanned.
        NewsNet.idleUntil(() -> false);
        for (Fragment f : main[0].getSupportFragmentManager().getFragments())
            if (page.isInstance(f) && f.isVisible()) return page.cast(f);
        throw new AssertionError(name + " shows no " + page.getSimpleName());
    }

    private static String loaded(View web) {
        // Unwraps the BaseWebView to its WebView and asks Robolectric's shadow for the last url it
        // was told to load. The result is null until a load happens.
        return Shadows.shadowOf((WebView) ((BaseWebView) web).getView()).getLastLoadedUrl();
    }

    @Test
    public void titleTabsSwitchTheChannelListAndShowAWebChannel() throws Exception {
        MainActivity[] main = new MainActivity[1];
        NewsTitleTabFragment page = openTab(main, "视频", NewsTitleTabFragment.class);
        View root = page.getView();
        NewsNet.idleUntil(() -> NewsNet.findText(root, "视频：跟着老师傅学电工") != null);
        assertNotNull(NewsNet.findText(root, "视频：跟着老师傅学电工"));
        // The channel strip is the first ViewPagerTabLayout found depth-first under the page's
        // root.
        View strip = find(root, ViewPagerTabLayout.class);
        NewsNet.findText(strip, "图片").performClick();
        NewsNet.idleUntil(() -> NewsNet.findText(root, "图说：清晨的港口") != null);
        assertNotNull(NewsNet.findText(root, "图说：清晨的港口"));
        // job 35: the third title tab is a web page (a NewsTabWebFragment)
        Thread.sleep(600);
        NewsNet.findText(strip, "视频页").performClick();
        // The current tab fragment, its web view and the loaded url can each be null while the
        // page switches, so all three are polled.
        NewsNet.idleUntil(() -> page.getCurrentTabFragment() != null && page.getCurrentTabFragment().getWebView() != null
                && loaded((View) page.getCurrentTabFragment().getWebView()) != null);
        String url = loaded((View) page.getCurrentTabFragment().getWebView());
        // A prefix match, so extra query parameters after id=2 still pass. The url itself is the
        // failure message.
        assertTrue(url, url.startsWith("http://web.xsb.example/channel.html?id=2"));
    }

    @Test
    public void webBottomTabLoadsItsLink() throws Exception {
        HomeNewsWebTabFragment page = openTab(new MainActivity[1], "读报", HomeNewsWebTabFragment.class);
        String url = loaded((View) page.getWebView());
        assertTrue(url, url.startsWith("http://res.stand-in.example/epaper.html"));
    }

    /**
     * Depth-first search: it returns the view itself when it matches, otherwise the first match
     * among the children in order, or null if none match.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = find(((android.view.ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }
}
