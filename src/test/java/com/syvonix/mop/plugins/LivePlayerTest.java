/*
 * Exercises the live player plugin through the SDK's native-view manager. install() lets the
 * manager hand back a player class, which is instantiated by reflection, given an autoplay RTMP
 * source and a callback, and asked for its view. The event handler for the same view id is then
 * asked to mute. The handler must answer with the ok message, and the muted flag must show up in
 * the params the player reports, so the handler's mute is reflected in the player's own params.
 */
package com.syvonix.mop.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import com.syvonix.lib.applet.AppletTestSupport;
import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.interfaces.ILivePlayer;
import com.syvonix.lib.applet.interfaces.INativeView;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.model.LivePlayerParams;
import com.syvonix.lib.applet.model.ShowNativeViewParams;
import com.syvonix.mop.plugins.apis.live.AnyRtcLiverSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {
    @Test
    public void installedPlayerCreatesItsViewAndServesMute() throws Exception {
        FinAppHomeActivity applet = AppletTestSupport.startApplet("demo");
        // Installing before the manager is asked is what lets getLivePlayerClass return the class
        // used below.
        AnyRtcLiverSDK.INSTANCE.install();
        ILivePlayer player = FinAppClient.getNativeViewManager().getLivePlayerClass().newInstance();

        // State changes and errors both land in this list. Nothing asserts on it; it only keeps
        // the callbacks observable.
        List<Map<String, Object>> states = new ArrayList<>();
        LivePlayerParams params = new LivePlayerParams();
        params.setSrc("rtmp://live.example.com/app/stream");
        params.setAutoplay(true);
        View view = player.onCreateLivePlayer(applet, params, new ShowNativeViewParams("live-1", false), new ILivePlayer.Callback() {
            public void onStateChange(Map<String, Object> s) { states.add(s); }
            public void onNetStatus(Map<String, Object> s) { }
            public void onAudioVolumeNotify(Map<String, Object> s) { }
            public void onObjectFit(Map<String, Float> s) { }
            public void onError(Map<String, Object> s) { states.add(s); }
        });
        assertNotNull(view);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // A one-element array lets the anonymous callback hand back its map. Success and failure
        // both store into it, so the errMsg check is what tells them apart.
        Map<String, Object>[] answer = new Map[1];
        player.onCreateEventHandler(applet, "live-1", view).livePlayerMute(new HashMap<>(), new INativeView.ICallback() {
            public void onSuccess(Map<String, Object> r) { answer[0] = r; }
            public void onFail(Map<String, Object> r) { answer[0] = r; }
        });
        assertEquals("operateXWebLivePlayer:ok", answer[0].get("errMsg"));
        assertTrue(player.getLivePlayerParams().getMuted());
    }
}
