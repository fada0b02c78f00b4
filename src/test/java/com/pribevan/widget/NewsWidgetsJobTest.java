/*
 * Drives MainActivity's under-floor header and channel strip, and NewsDetailActivity's AI summary
 * and comment order, against the server StandInServer starts, using NewsNet.idleUntil to wait for
 * each view the network fills in. The system property java.vm.name is set to "Dalvik" for the
 * whole class and put back afterwards. The helpers find() and texts() walk view trees to locate
 * the channel strip and to compare the order in which texts appear.
 */
package com.pribevan.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.grrb.news.R;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_main.MainActivity;
import com.pribevan.xsb_news.NewsNet;
import com.pribevan.xsb_news.activity.NewsDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The news list's under-floor header (minus1floor/config) and channel strip, and the article page's AI summary and latest/hot comment switch. */
@RunWith(RobolectricTestRunner.class)
public class NewsWidgetsJobTest {
    /**
     * The java.vm.name value in place before this class changed it.
     */
    private static String vm;

    @BeforeClass
    public static void server() {
        server.StandInServer.start();
        // Read before overwriting so restore() can put it back; system properties are shared by
        // the whole JVM, so later test classes would see the change.
        vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restore() {
        System.setProperty("java.vm.name", vm);
    }

    @Test
    public void underFloorHeaderShowsEntrancesAndLeadNewsAndOpensAnEntrance() throws Exception {
        // Waits until the application holds the under-floor response under its tag before
        // MainActivity is built.
        NewsNet.idleUntil(() -> XSBCoreApplication.getInstance().getTag(R.id.news_main_NewsUnderFloorResponse, false) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header view appears only after loading, so its presence is waited for before it is
        // looked up.
        NewsNet.idleUntil(() -> main.findViewById(R.id.newsHeaderUnderFloorView) != null);
        View header = main.findViewById(R.id.newsHeaderUnderFloorView);
        assertEquals(View.VISIBLE, header.getVisibility());
        // The lead news headline fills in after the header itself shows.
        NewsNet.idleUntil(() -> NewsNet.findText(header, "市区新增三条公交线路 下周一起试运行") != null);
        assertNotNull(NewsNet.findText(header, "市区新增三条公交线路 下周一起试运行"));
        ((View) NewsNet.findText(header, "要闻").getParent()).performClick();
        // Clicking the entrance's parent must start a screen whose data ends with
        // /channel.html?id=11.
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertTrue(String.valueOf(open), open.getDataString().endsWith("/channel.html?id=11"));

        // the channel strip under it: tapping a channel shows that channel's list
        NewsNet.idleUntil(() -> NewsNet.findText(find(main.getWindow().getDecorView(), ViewPagerTabLayout.class), "图片") != null);
        // The first ViewPagerTabLayout found depth-first under the window's decor view.
        View strip = find(main.getWindow().getDecorView(), ViewPagerTabLayout.class);
        NewsNet.findText(strip, "图片").performClick();
        // The list shows that channel's own item once its load has finished.
        NewsNet.idleUntil(() -> NewsNet.findText(main.getWindow().getDecorView(), "图说：清晨的港口") != null);
        assertNotNull(NewsNet.findText(main.getWindow().getDecorView(), "图说：清晨的港口"));
    }

    private static View find(View v, Class<?> type) {
        // The root is checked first, then children in order, depth first; the first match wins and
        // null means none.
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp") // the whole comment list on screen
    public void articleShowsItsAiSummaryAndSwitchesCommentsToHot() throws Exception {
        // The article is opened by the id extra "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "1");
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        // In latest order newest comes before top; in hot order top must come first.
        String top = "家门口终于通公交了，点赞！", newest = "同意，晚上加班的人不少。";
        // Waiting for newest ensures the comments have loaded; the summary is checked after that.
        NewsNet.idleUntil(() -> NewsNet.findText(root, newest) != null);
        View summary = a.findViewById(R.id.newsAiSummaryView);
        assertEquals(View.VISIBLE, summary.getVisibility());
        assertNotNull(NewsNet.findText(summary, "01"));
        assertNotNull(NewsNet.findText(summary, "新线路连接两个新建小区和地铁站，早晚高峰发车间隔十分钟。"));
        // The open button collapses the summary, so its content becomes GONE.
        summary.findViewById(R.id.imgOpen).performClick();
        assertEquals(View.GONE, summary.findViewById(R.id.llContent).getVisibility());

        // newest is known to be present from the wait; indexOf gives -1 for a missing top, so the
        // assertion also fails when top is absent.
        assertTrue(texts(root), texts(root).indexOf(newest) < texts(root).indexOf(top)); // latest first
        ViewGroup selector = a.findViewById(R.id.comment_selector);
        // The second child of the selector is the hot tab.
        selector.getChildAt(1).performClick(); // the hot tab
        // Waits until top is present and placed before newest, because the hot list loads
        // asynchronously.
        NewsNet.idleUntil(() -> texts(root).indexOf(top) >= 0 && texts(root).indexOf(top) < texts(root).indexOf(newest));
        assertTrue(texts(root), texts(root).indexOf(top) < texts(root).indexOf(newest));
    }

    private static String texts(View v) {
        // A TextView gives "|" plus its text and the walk stops there; unlike collect(), hidden
        // views are included, in tree order.
        if (v instanceof TextView) return "|" + ((TextView) v).getText();
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }
}
