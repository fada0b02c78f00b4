/*
 * A bare Activity is registered with AppManager for the run and removed again in finally. A
 * receiver on LocationService.ACTION records each broadcast's errorCode, and a list records each
 * Boolean handed to the action's callback. No service is run on its own here:
 * runStartedLocationService takes LocationService's start Intent from the application's
 * started-service queue, runs it by hand, then drains the main looper, so each assertion sees the
 * broadcast's effects.
 */
package com.pribevan.mvp.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pribevan.mvp.utils.AppManager;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Action 1019 (locate, permission granted): each run of the location service asks AMap once; with no fix nothing is stored, and the caller hears back on the second location broadcast. */
@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {
    @Test
    public void locateWithoutAFixStoresNothingAndAnswersOnTheSecondBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before the action, so action 1019 takes its
        // permission-granted path.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().addActivity(page);
        List<String> heard = new ArrayList<>();
        List<Boolean> answers = new ArrayList<>();
        app.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                // A broadcast without errorCode would be recorded as errorCode=-1, the default
                // passed here.
                heard.add("errorCode=" + intent.getIntExtra("errorCode", -1));
            }
        }, new android.content.IntentFilter(LocationService.ACTION), android.content.Context.RECEIVER_NOT_EXPORTED);
        try {
            XSBCoreApplication.getInstance().doSomething(1019, (Function1<Boolean, Unit>) fine -> {
                answers.add(fine);
                return Unit.INSTANCE;
            });
            // The flag is already true before any service runs, so the action itself only queues
            // the service and waits for its answer.
            assertTrue(LocationUtils.isLocationIng());
            runStartedLocationService(app);
            assertEquals(List.of("errorCode=1"), heard); // AMap answered without a city
            assertNull(LocationUtils.newLocation);
            assertNull(LocationUtils.getAMapLocationFromCache());
            assertFalse(LocationUtils.isLocationIng());
            assertEquals(List.of(), answers); // the first broadcast is passed over
            // A second start queues another LocationService Intent. The callback receives true
            // only after that run's broadcast.
            LocationUtils.startService(); // the next location run
            runStartedLocationService(app);
            assertEquals(List.of(true), answers);
        } finally {
            AppManager.getAppManager().removeActivity(page);
        }
    }

    private static void runStartedLocationService(Application app) {
        Intent started;
        // Each Intent taken is removed from the queue, so the services passed over here are not
        // seen again by the second call.
        do started = Shadows.shadowOf(app).getNextStartedService(); // the app's own services come first
        while (!LocationService.class.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        // idle runs every task already due on the main looper, which delivers the service's
        // broadcast to the receiver before the assertions.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
