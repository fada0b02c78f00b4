/*
 * Drives the local channel end to end under Robolectric. It grants location permissions, builds
 * the channel from a NewsTab whose nav_parameter is the /news/local URL, and hosts it in a bare
 * FragmentActivity. It then starts by hand the LocationService the channel asked for, because
 * Robolectric only records started services and does not run them. Once the area's list shows, it
 * clicks the switch button, runs the picker from the captured intent, hands its result code back
 * to the host and checks that the picked area's name appears. The finally block destroys the host
 * and saves area 600 on the server again.
 */
package com.pribevan.xsb_local;

import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.location.LocationService;
import com.pribevan.subordinate.activity.SubordinateChangeActivity;
import com.pribevan.subordinate.request.SaveChooseSubordinateRequest;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_news.NewsNet;
import com.pribevan.xsb_news.NewsTabFragmentFactory;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news_common.bean.NewsTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The local page: a /news/local channel locates, then lists the news of the area the server answers; its 切换定位 picks another area. */
@RunWith(RobolectricTestRunner.class)
public class LocalFragmentJobTest {
    @BeforeClass
    public static void server() {
        // Runs once before the class's tests, so the requests the channel and picker make below
        // get answers.
        server.StandInServer.start();
    }

    @Test
    public void localChannelShowsItsAreasListAndSwitchesArea() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Coarse and fine location are both granted before the channel exists, so the locate step
        // it runs on load finds them already held.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        NewsTab tab = new NewsTab();
        tab.name = "本地";
        tab.nav_parameter = "https://web.xsb.example/news/local";
        // The factory chooses the fragment type from the tab; the rest of the test depends on the
        // /news/local URL giving the locating channel.
        NewsTabFragment channel = NewsTabFragmentFactory.createTabFragment(tab);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            // commitNow attaches the fragment synchronously, so its child fragment manager is
            // populated before the wait below polls it.
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, channel).commitNow();
            // allMatch on an empty list is true, so this wait also ends at once if the channel has
            // no child fragments yet.
            NewsNet.idleUntil(() -> channel.getChildFragmentManager().getFragments().stream().allMatch(Fragment::isResumed));
            channel.loadData(LoadType.LOAD); // the news pager loads a channel when it is selected
            Intent located;
            // Drains Robolectric's queue of started services until the LocationService intent
            // turns up; if the queue runs out first, located is null and the loop throws a
            // NullPointerException.
            do located = Shadows.shadowOf(app).getNextStartedService();
            while (!LocationService.class.getName().equals(located.getComponent().getClassName()));
            // Plays the system's part: the service is created and given one start command (flags
            // 0, start id 1) with the captured intent.
            Robolectric.buildService(LocationService.class, located).create().startCommand(0, 1);
            View root = host.get().getWindow().getDecorView();
            NewsNet.idleUntil(() -> NewsNet.findText(root, "市区新增三条公交线路 下周一起试运行") != null);
            assertNotNull(NewsNet.findText(root, "市区新增三条公交线路 下周一起试运行"));
            assertNotNull(NewsNet.findText(root, "市区")); // the area's name
            // 切换定位 opens the area picker; the area picked is the page's then
            Thread.sleep(600);
            NewsNet.findText(root, "切换定位").performClick();
            // The click starts the picker for a result; the shadow returns the exact intent, which
            // both builds the picker and later matches the result back to the request.
            Intent pick = Shadows.shadowOf(host.get()).getNextStartedActivityForResult().intent;
            SubordinateChangeActivity picker = Robolectric.buildActivity(SubordinateChangeActivity.class, pick).setup().get();
            NewsNet.idleUntil(() -> NewsNet.findText(picker.getWindow().getDecorView(), "城东区") != null);
            NewsNet.findText(picker.getWindow().getDecorView(), "城东区").performClick();
            NewsNet.idleUntil(picker::isFinishing);
            // Only the picker's result code goes back to the host's onActivityResult; the data
            // intent is null.
            Shadows.shadowOf(host.get()).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), null);
            NewsNet.idleUntil(() -> NewsNet.findText(root, "城东区") != null);
            assertNotNull(NewsNet.findText(root, "城东区"));
        } finally {
            host.destroy();
            SaveChooseSubordinateRequest first = new SaveChooseSubordinateRequest(); // the stand-in keeps the reader's area
            first.area_id = "600";
            // NewsNet.call runs the save request after the host is gone, so area 600 is what the
            // server holds for the next test.
            NewsNet.call(NewsApplication.getApiService().saveChooseSubordinate(first));
        }
    }
}
