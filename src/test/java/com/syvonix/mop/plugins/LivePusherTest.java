/*
 * Builds a pusher for a push URL with camera and microphone already granted at the Android level.
 * Each applet-scope dialog is answered with its positive button in the order shown, and the code
 * records the messages asked and what the callback reports: state codes, or the completion flag.
 * Starting the pusher afterwards must answer ok right away. The state code -1307 must then reach
 * the callback within five simulated seconds.
 */
package com.syvonix.mop.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.syvonix.lib.applet.AppletTestSupport;
import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.interfaces.ILivePusher;
import com.syvonix.lib.applet.interfaces.INativeView;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.model.LivePusherParams;
import com.syvonix.lib.applet.model.ShowNativeViewParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The applet's live pusher (registered at the SDK's start): it asks the applet scopes for microphone and camera,
 * starts capture once both are allowed, and a start with no live server reached ends in a disconnect.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePusherTest {
    @Test
    public void allowedPusherCapturesAndStarts() throws Exception {
        FinAppHomeActivity applet = AppletTestSupport.startApplet("demo");
        // Granting the Android permissions up front leaves only the applet's own scope dialogs to
        // answer.
        Shadows.shadowOf(applet.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ILivePusher pusher = FinAppClient.getNativeViewManager().getLivePusherClass().newInstance();
        List<Object> events = new ArrayList<>();
        LivePusherParams params = new LivePusherParams();
        params.setUrl("rtmp://live.example.com/app/push");
        View view = pusher.onCreateLivePusher(applet, params, new ShowNativeViewParams("push-1", false), new ILivePusher.Callback() {
            // Events that carry a code record the code. The permission-complete event has no code,
            // so its onPusherPermissionComplete value is recorded instead, which gives the mixed
            // list checked below.
            public void onStateChange(Map<String, Object> s) { events.add(s.containsKey("code") ? s.get("code") : s.get("onPusherPermissionComplete")); }
            public void onNetStatus(Map<String, Object> s) { }
            public void onError(Map<String, Object> s) { events.add(s); }
        });
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<String> asked = new ArrayList<>();
        // The list of shown dialogs is copied before the loop, so dialogs shown during the loop
        // are not added to it. Idling after each click runs whatever the answer queued.
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            asked.add(Shadows.shadowOf((AlertDialog) d).getMessage().toString());
            ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("申请获取你的麦克风", "申请获取你的摄像头"), asked);
        assertEquals(List.of(2027, 1003, "Complete"), events); // microphone, camera, permissions done

        Map<String, Object>[] answer = new Map[1];
        pusher.onCreateEventHandler(applet, "push-1", view).livePusherStart(new HashMap<>(), new INativeView.ICallback() {
            public void onSuccess(Map<String, Object> r) { answer[0] = r; }
            public void onFail(Map<String, Object> r) { answer[0] = r; }
        });
        // idleFor moves the simulated clock five seconds so the delayed outcome of the start is
        // delivered before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("operateXWebLivePusher:ok", answer[0].get("errMsg"));
        // events.toString() is the failure message, showing what did arrive if -1307 did not.
        assertTrue(events.toString(), events.contains(-1307));
    }
}
