/*
 * Loads the config, then turns on config.home.forceGrayAndroid and expects HomeActivity's decor
 * view to use a hardware layer. Pausing and stopping the activity must then write a non-empty
 * "sp_key_background_time" to the "file_name_sp_time" preferences and set AppDateCommon's
 * isBackground.
 */
package com.android.grrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import com.android.grrb.helper.AppDateCommon;
import com.android.grrb.user.UserTests;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import vellavio.android.com.depends.bean.AppConfig;
import vellavio.android.com.live.player_aliba.utils.SharedPreferencesUtil;

/** The app's process-wide work: grey mode from the config, and what it records when the reader leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class ReadApplicationTest {
    @Rule
    public final TestRule settled = GrrbTests.settled();

    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Test
    public void aGreyConfigGreysHomeAndLeavingTheAppRecordsTheTime() throws Exception {
        UserTests.loadConfig();
        ReadApplication app = ReadApplication.getInstance();
        Gson gson = new Gson();
        // AppConfig is edited by a round trip through a Gson JSON tree. One nested property is
        // set, and a new AppConfig is parsed back and installed with setConfig.
        JsonObject config = gson.toJsonTree(app.getAppConfig()).getAsJsonObject();
        config.getAsJsonObject("config").getAsJsonObject("home").addProperty("forceGrayAndroid", 1);
        app.setConfig(gson.fromJson(config, AppConfig.class));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Grey mode is observed as the decor view's layer type being LAYER_TYPE_HARDWARE.
        assertEquals(View.LAYER_TYPE_HARDWARE, home.get().getWindow().getDecorView().getLayerType());
        try {
            home.pause().stop();
            // newInstance points the helper at the named preferences file before getString reads
            // from it.
            SharedPreferencesUtil.newInstance(app, "file_name_sp_time");
            assertNotEquals("", SharedPreferencesUtil.getString("sp_key_background_time", ""));
            assertEquals(true, AppDateCommon.getInstance().isBackground);
        } finally {
            // isBackground lives on a shared singleton, so it is cleared in finally even when an
            // assertion fails, keeping it out of later tests.
            AppDateCommon.getInstance().isBackground = false;
        }
    }
}
