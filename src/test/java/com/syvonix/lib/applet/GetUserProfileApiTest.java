/*
 * Registers HostProfile as the host's user-profile handler through FinAppConfig and
 * FinAppClient.init, then starts the applet. It dispatches getUserProfile, accepts the scope
 * dialog that the call raises, and checks that the answer carries the host's nickname and the
 * applet's id.
 */
package com.syvonix.lib.applet;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.ipc.FinAppAidlServerService;
import com.syvonix.lib.applet.main.FinAppHomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@RunWith(RobolectricTestRunner.class)
public class GetUserProfileApiTest {
    /** The host's answer to getUserProfile, named in the config. */
    public static class HostProfile implements FinAppAidlServerService.UserProfileHandler {
        @Override
        public void getUserProfile(FinAppInfo appInfo, Function2<? super String, ? super String, Unit> callback) {
            // Answers with a JSON string built from the applet's own id and passes null as the
            // second argument. The test then expects nickName 读者 and appId demo.
            callback.invoke("{\"nickName\":\"读者\",\"appId\":\"" + appInfo.getAppId() + "\"}", null);
        }
    }

    @Test
    public void profileComesFromTheHostAfterUserInfoScope() throws Exception {
        FinAppConfig config = new FinAppConfig();
        // The handler is named by class, not passed as an instance, so the class must stay public
        // with a no-argument constructor.
        config.setGetUserProfileHandlerClass(HostProfile.class.getName());
        // init must run before startApplet so that the applet picks up the handler from this
        // config.
        FinAppClient.init((Application) RuntimeEnvironment.getApplication(), config);
        FinAppHomeActivity applet = AppletTestSupport.startApplet("demo");

        JSONObject[] answer = new JSONObject[1];
        applet.getFinAppletContainer().getApisManager().dispatch(
                new com.syvonix.lib.applet.model.Event("getUserProfile", "{}", "1"),
                new com.syvonix.lib.applet.interfaces.ICallback() {
                    public void onSuccess(JSONObject r) { answer[0] = r; }
                    public void onFail(JSONObject r) { answer[0] = r; }
                    public void onFail() { }
                    public void onCancel() { }
                });
        // Idling lets the call post its scope dialog. Until the positive button is pressed,
        // answer[0] stays null.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button grants the user-info scope, and the second idle runs the handler's
        // callback.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("读者", answer[0].getString("nickName"));
        assertEquals("demo", answer[0].getString("appId"));
    }
}
