// Stand-in for the mini-program SDK's contract of the <live-player> native view a host provides.
package com.syvonix.lib.applet.interfaces;

import android.content.Context;
import android.view.View;

import com.syvonix.lib.applet.model.LivePlayerParams;
import com.syvonix.lib.applet.model.ShowNativeViewParams;

import java.util.Map;

public interface ILivePlayer extends INativeView {
    /** Events the player sends to its page. */
    interface Callback {
        void onStateChange(Map<String, Object> status);

        void onNetStatus(Map<String, Object> status);

        void onAudioVolumeNotify(Map<String, Object> status);

        void onObjectFit(Map<String, Float> size);

        void onError(Map<String, Object> status);
    }

    /** Operations the page asks of the player (LivePlayerContext). */
    interface EventHandler {
        void livePlayerMute(Map<String, Object> data, INativeView.ICallback callback);

        void livePlayerPlay(Map<String, Object> data, INativeView.ICallback callback);

        void livePlayerExitFullScreen(Map<String, Object> data, INativeView.ICallback callback);

        void livePlayerExitPictureInPicture(Map<String, Object> data, INativeView.ICallback callback);

        void liveplayerPause(Map<String, Object> data, INativeView.ICallback callback);

        void liveplayerRequestFullScreen(Map<String, Object> data, INativeView.ICallback callback);

        void liveplayerResume(Map<String, Object> data, INativeView.ICallback callback);

        void liveplayerSnapshot(Map<String, Object> data, INativeView.ICallback callback);

        void liveplayerStop(Map<String, Object> data, INativeView.ICallback callback);
    }

    boolean getBooleanValue(String key);

    void setBooleanValue(String key, boolean value);

    LivePlayerParams getLivePlayerParams();

    ShowNativeViewParams getShowNativeViewParams();

    int getState();

    EventHandler onCreateEventHandler(Context context, String nativeViewId, View view);

    View onCreateLivePlayer(Context context, LivePlayerParams params, ShowNativeViewParams nativeViewParams, Callback callback);

    void onDestroyLivePlayer(Context context, String nativeViewId, View view);

    void onPagePause(boolean isByNavigate);

    void onPageResume(boolean isByNavigate);

    void onUpdateLivePlayer(Context context, LivePlayerParams params, ShowNativeViewParams nativeViewParams, View view);
}
