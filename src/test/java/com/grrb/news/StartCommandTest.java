/*
 * Drives AppHost.runAndReturn through the process-wide properties launch.activity, launch.click,
 * launch.png and launch.wait. Each test checks which Activity ends up shown and, for two of the
 * runs, the texts on that screen. The second and third tests clear launch.activity and
 * launch.click and restore java.vm.name in finally. launch.png and launch.wait are never cleared,
 * so the third test waits with whatever launch.wait an earlier test left, or with AppHost's 3000
 * ms default.
 */
package com.grrb.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command's own path: a version's first screen, consent given, reaches its home screen; a screen started for a
 * result hands its answer back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartCommandTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void grrbSplashReachesHomeAfterConsent() throws Exception {
        System.setProperty("launch.activity", "com.android.grrb.welcome.view.SplashActivity");
        // text_confirm is looked up as a view id, first in any dialog showing, then on the splash
        // screen. Tapping it gives consent, and follow then walks the Activities started after it
        // until HomeActivity is on top.
        System.setProperty("launch.click", "text_confirm");
        System.setProperty("launch.png", "target/screens/start-grrb.png");
        System.setProperty("launch.wait", "5000");
        Activity shown = new AppHost().runAndReturn();
        assertEquals("com.android.grrb.HomeActivity", shown.getClass().getName());
    }

    @Test
    public void launcherReachesMainWithTabsAndNewsAfterConsent() throws Exception {
        // As in a fresh process: the preferences helper belongs to this test's app, not an earlier one's
        java.lang.reflect.Field prefs = com.pribevan.mvp.utils.SPUtil.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // The VM name is saved so finally can put it back. Without that, later tests in the same
        // JVM would keep seeing Dalvik.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        // An empty launch.activity makes AppHost use the manifest's launcher Intent instead of a
        // named class.
        System.setProperty("launch.activity", "");
        // The taps come in order. imgFirstJump is looked up on whatever screen follow reached
        // after tv_confirm.
        System.setProperty("launch.click", "tv_confirm,imgFirstJump");
        System.setProperty("launch.png", "target/screens/start-xsb.png");
        System.setProperty("launch.wait", "5000");
        try {
            Activity shown = new AppHost().runAndReturn();
            assertEquals("com.pribevan.xsb_main.MainActivity", shown.getClass().getName());
            StringBuilder texts = new StringBuilder();
            collect(shown.getWindow().getDecorView(), texts);
            // collect wraps each text in bars, so indexOf("|首页|") matches only a TextView whose
            // whole text is 首页, not one that merely contains it.
            assertTrue(texts.toString(), texts.indexOf("|首页|") >= 0 && texts.indexOf("|我的|") >= 0);
            assertTrue(texts.toString(), texts.indexOf("|市区新增三条公交线路 下周一起试运行|") >= 0);
            // the home title bar's search turns through the server's hot words and opens search
            android.widget.TextSwitcher search = shown.findViewById(com.pribevan.mvp.R.id.textSearchSwitcher);
            // The current word is read after 4000 ms of main-looper time. Any of the five words
            // passes, so the check does not depend on how many times the switcher has turned.
            AppHost.idle(4000);
            CharSequence word = ((TextView) search.getCurrentView()).getText();
            assertTrue(String.valueOf(word), java.util.List.of("视频", "技能", "社区", "高温", "招聘").contains(String.valueOf(word)));
            search.performClick();
            // The click only records the started Intent on the shadow, and nothing opens it here,
            // so its data string is checked directly.
            Intent next = org.robolectric.Shadows.shadowOf(shown).getNextStartedActivity();
            assertTrue(String.valueOf(next), next.getDataString().endsWith("/search"));
        } finally {
            // Puts back the VM name and clears the two properties that the next runAndReturn would
            // otherwise read.
            System.setProperty("java.vm.name", vm);
            System.clearProperty("launch.activity");
            System.clearProperty("launch.click");
        }
    }

    @Test
    public void anAreaPickedOnTheChooserIsHandedBackToTheAreaPage() throws Exception {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("launch.activity", "com.pribevan.subordinate.activity.NewsSubordinateActivity");
        // Neither label is a view id. AppHost finds the clickable view showing 切换, then the one
        // showing 城西区, and follow hands the picker's result back to the area page below it.
        System.setProperty("launch.click", "切换,城西区");
        System.setProperty("launch.png", "target/screens/start-area.png");
        try {
            Activity shown = new AppHost().runAndReturn();
            assertEquals("com.pribevan.subordinate.activity.NewsSubordinateActivity", shown.getClass().getName());
            StringBuilder texts = new StringBuilder();
            collect(shown.getWindow().getDecorView(), texts);
            assertTrue(texts.toString(), texts.indexOf("|城西快讯|") >= 0);
        } finally {
            System.setProperty("java.vm.name", vm);
            System.clearProperty("launch.activity");
            System.clearProperty("launch.click");
        }
    }

    /**
     * Walks visible views depth first and appends each TextView's text between bars. A hidden
     * group also hides all of its children, because the walk stops there.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append('|').append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
