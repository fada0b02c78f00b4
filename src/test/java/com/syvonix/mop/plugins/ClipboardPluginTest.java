/*
 * Round-trips a value through the applet clipboard API. setClipboardData stores the text, and
 * getClipboardData on the same started applet must return it under the data key.
 */
package com.syvonix.mop.plugins;

import static org.junit.Assert.assertEquals;

import com.syvonix.lib.applet.AppletTestSupport;
import com.syvonix.lib.applet.main.FinAppHomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipboardPluginTest {
    @Test
    public void setThenGetClipboardData() throws Exception {
        FinAppHomeActivity applet = AppletTestSupport.startApplet("demo");
        AppletTestSupport.call(applet, "setClipboardData", new JSONObject().put("data", "小程序剪贴板"));
        // The read goes through the same applet, so it sees what the previous call stored.
        JSONObject read = AppletTestSupport.call(applet, "getClipboardData", new JSONObject());
        assertEquals("小程序剪贴板", read.getString("data"));
    }
}
