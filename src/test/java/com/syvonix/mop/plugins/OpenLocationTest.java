/*
 * Installs a map app package, calls openLocation with a point, name and address, and expects an ok
 * answer plus a started LocationActivity. That activity, built from the started intent, shows the
 * name and address. Its navigation button opens a bottom sheet, and the sheet's amapBtn launches
 * an intent limited to the installed package with the destination in its data string.
 */
package com.syvonix.mop.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvonix.lib.applet.AppletTestSupport;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.mop.plugins.maps.R;
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OpenLocationTest {
    @Test
    public void openLocationShowsThePlaceAndNavigatesWithAnInstalledMapApp() throws Exception {
        // Installing the package first gives the navigation chooser an installed app to target.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);

        FinAppHomeActivity applet = AppletTestSupport.startApplet("demo");
        JSONObject answer = AppletTestSupport.call(applet, "openLocation", new JSONObject()
                .put("latitude", 39.9087).put("longitude", 116.3975).put("name", "天安门").put("address", "东长安街"));
        assertEquals("openLocation:ok", answer.getString("errMsg"));

        Intent intent = Shadows.shadowOf(applet).getNextStartedActivity();
        LocationActivity view = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("天安门", ((TextView) view.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("东长安街", ((TextView) view.findViewById(R.id.addressTv)).getText().toString());

        view.findViewById(R.id.navigationIv).performClick();
        // getLatestDialog returns the last dialog shown, which here is the bottom sheet opened by
        // the navigation click.
        BottomSheetDialog chooser = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.amapBtn).performClick();
        Intent nav = Shadows.shadowOf(view).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // Coordinates appear with six decimals (39.9087 becomes 39.908700) and the name is
        // URI-encoded, so the expected text builds the same encoding with Uri.encode.
        assertTrue(nav.getDataString(), nav.getDataString().contains("dlat=39.908700&dlon=116.397500&dname=" + Uri.encode("天安门")));
    }
}
