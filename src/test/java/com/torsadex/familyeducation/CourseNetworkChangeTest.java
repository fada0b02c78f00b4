/*
 * Starts the work manager, sets a Wi-Fi connection with a sticky connectivity broadcast, and opens
 * the course detail page for course 1 and task 1. It then switches the shadow connectivity to
 * mobile and hands a connectivity intent to the page's own receivers, expecting a toast about the
 * switch. Last, the page is taken through pause, stop and destroy.
 */
package com.torsadex.familyeducation;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.grrb.news.AppHost;
import com.torsadex.familyeducation.activity.FamilyEducationCoursePicTextDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** On a course task, switching from Wi-Fi to mobile data tells the reader (the page's network receiver). */
@RunWith(RobolectricTestRunner.class)
public class CourseNetworkChangeTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    /**
     * Sets the shadow ConnectivityManager's active network to a connected, available network of
     * the given type with subtype 0, so receivers that ask the manager see that network.
     */
    private static void connect(Application app, int type) {
        Shadows.shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void switchingToMobileDataIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.startWorkManager(app);
        connect(app, ConnectivityManager.TYPE_WIFI);
        // The broadcast is sticky, so the page's receiver, registered later during setup, still
        // gets the Wi-Fi state first.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent intent = new Intent(app, FamilyEducationCoursePicTextDetailActivity.class).putExtra("courseId", "1").putExtra("taskId", "1");
        ActivityController<FamilyEducationCoursePicTextDetailActivity> controller = Robolectric.buildActivity(FamilyEducationCoursePicTextDetailActivity.class, intent).setup();
        FamilyEducationCoursePicTextDetailActivity page = controller.get();

        connect(app, ConnectivityManager.TYPE_MOBILE);
        // A device hands the page's receivers the page itself as their context (Robolectric hands its ContextImpl).
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Receivers registered by other contexts are skipped, and the filter check keeps the
        // page's other receivers from getting this intent.
        for (ShadowApplication.Wrapper w : Shadows.shadowOf(app).getRegisteredReceivers())
            if (w.context == page.getBaseContext() && w.intentFilter.matchAction(change.getAction())) w.broadcastReceiver.onReceive(page, change);
        // onReceive is called synchronously here, so the toast is already shown when it is read.
        assertEquals("切换至流量", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();   // the reader leaves, and the page's study countdown stops
    }
}
