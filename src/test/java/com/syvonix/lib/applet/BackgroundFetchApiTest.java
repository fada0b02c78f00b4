/*
 * Checks that getBackgroundFetchToken fails with "token not found" before any token is set, and
 * returns the token once setBackgroundFetchToken has stored one for the same applet.
 */
package com.syvonix.lib.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvonix.lib.applet.main.FinAppHomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundFetchApiTest {
    @Test
    public void tokenIsKeptForTheApplet() throws Exception {
        FinAppHomeActivity applet = AppletTestSupport.startApplet("demo");
        // No token is stored at first, so the call must fail.
        JSONObject none = AppletTestSupport.call(applet, "getBackgroundFetchToken", new JSONObject());
        assertTrue(none.optBoolean("fail"));
        assertEquals("getBackgroundFetchToken:fail token not found", none.getString("errMsg"));

        // The setter's answer is ignored. Only the next get shows the token was kept.
        AppletTestSupport.call(applet, "setBackgroundFetchToken", new JSONObject().put("token", "t-42"));
        JSONObject got = AppletTestSupport.call(applet, "getBackgroundFetchToken", new JSONObject());
        assertEquals("t-42", got.getString("token"));
    }
}
