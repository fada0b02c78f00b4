/*
 * Checks that a tap reported to the MapEventNotifier singleton for a map id reaches the started
 * applet's page as JavaScript. After the main looper runs, the last script evaluated in the page
 * WebView must call subscribeHandler for custom_event_onMapTask. The payload must hold the map id,
 * the event name and a detail with longitude before latitude.
 */
package com.syvonix.mop.plugins;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.syvonix.lib.applet.AppletTestSupport;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.mop.plugins.maps.map.event.MapEventNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MapEventNotifierTest {
    @Test
    public void mapTapReachesTheAppletPage() throws Exception {
        FinAppHomeActivity applet = AppletTestSupport.startApplet("demo");
        MapEventNotifier.INSTANCE.notifyTap("map1", 116.3975, 39.9087);
        // The notifier's script is posted to the main looper, so it is only evaluated after this
        // idle.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String js = Shadows.shadowOf(AppletTestSupport.pageWebView(applet)).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("FinChatJSBridge.subscribeHandler(\"custom_event_onMapTask\","
                + "{\"mapId\":\"map1\",\"eventName\":\"tap\",\"detail\":{\"longitude\":116.3975,\"latitude\":39.9087}}"));
    }
}
