/*
 * Sets up a granted fine-location permission, an enabled GPS provider and a last known GPS fix,
 * all before the applet starts, then calls getLocation with type wgs84. The call first raises the
 * applet's scope dialog, and clicking its positive button lets the request finish. The answer,
 * looked up by the id that send returned, must carry the fix's coordinates and the requested type.
 */
package com.syvonix.mop.plugins;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;

import com.syvonix.lib.applet.AppletTestSupport;
import com.syvonix.lib.applet.main.FinAppHomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LocationPluginTest {
    @Test
    public void getLocationAfterUserAllowsScope() throws Exception {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        // Stamping the current time gives the fix a real timestamp instead of zero.
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        FinAppHomeActivity applet = AppletTestSupport.startApplet("demo");
        String id = AppletTestSupport.send(applet, "getLocation", "{\"type\":\"wgs84\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // answerTo reads the reply for the id returned by send, and it is read only after the
        // scope dialog has been answered.
        JSONObject answer = new JSONObject(AppletTestSupport.answerTo(applet, id));

        // A 1e-6 tolerance allows for the round trip of the doubles through JSON.
        assertEquals(39.9087, answer.getDouble("latitude"), 1e-6);
        assertEquals(116.3975, answer.getDouble("longitude"), 1e-6);
        assertEquals("wgs84", answer.getString("type"));
    }
}
