/*
 * Stores, reads, removes and reads again one key through the applet page's bridge. It checks that
 * getStorage fails with "data not found" once the key is removed.
 */
package com.syvonix.lib.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvonix.lib.applet.main.FinAppHomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppletStorageTest {
    @Test
    public void setGetRemoveStorage() throws Exception {
        FinAppHomeActivity applet = AppletTestSupport.startApplet("demo");
        // The value is non-ASCII text, so the check below also covers that it comes back
        // unchanged.
        JSONObject set = AppletTestSupport.call(applet, "setStorage", new JSONObject().put("key", "city").put("data", "北京"));
        assertFalse(set.optBoolean("fail"));
        JSONObject get = AppletTestSupport.call(applet, "getStorage", new JSONObject().put("key", "city"));
        assertEquals("北京", get.getString("data"));
        // The remove call's answer is not checked. Only the following getStorage shows its effect.
        AppletTestSupport.call(applet, "removeStorage", new JSONObject().put("key", "city"));
        JSONObject gone = AppletTestSupport.call(applet, "getStorage", new JSONObject().put("key", "city"));
        // AppletTestSupport.call sets "fail" when errMsg starts with "getStorage:fail". The exact
        // message is then checked as well.
        assertTrue(gone.optBoolean("fail"));
        assertEquals("getStorage:fail data not found", gone.getString("errMsg"));
    }
}
