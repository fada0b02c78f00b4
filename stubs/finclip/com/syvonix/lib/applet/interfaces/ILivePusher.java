// Stand-in for the mini-program SDK's contract of the <live-pusher> native view a host provides.
package com.syvonix.lib.applet.interfaces;

import android.content.Context;
import android.view.View;

import com.syvonix.lib.applet.model.LivePusherParams;
import com.syvonix.lib.applet.model.ShowNativeViewParams;

import java.util.Map;

public interface ILivePusher extends INativeView {
    /** Events the pusher sends to its page. */
    interface Callback {
        void onStateChange(Map<String, Object> status);

        void onNetStatus(Map<String, Object> status);

        void onError(Map<String, Object> status);
    }

    /** Operations the page asks of the pusher (LivePusherContext). */
    interface EventHandler {
        void livePusherStartPreview(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherStopPreview(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherStart(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherStop(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherPause(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherResume(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherSwitchCamera(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherSnapshot(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherToggleTorch(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherPlayBGM(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherStopBGM(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherPauseBGM(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherResumeBGM(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherSetBGMVolume(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherSetMICVolume(Map<String, Object> data, INativeView.ICallback callback);
    }

    boolean getBooleanValue(String key);

    void setBooleanValue(String key, boolean value);

    LivePusherParams getLivePusherParams();

    ShowNativeViewParams getShowNativeViewParams();

    int getState();

    EventHandler onCreateEventHandler(Context context, String nativeViewId, View view);

    View onCreateLivePusher(Context context, LivePusherParams params, ShowNativeViewParams nativeViewParams, Callback callback);

    void onDestroyLivePusher(Context context, String nativeViewId, View view);

    void onPagePause(boolean isByNavigate);

    void onPageResume(boolean isByNavigate);

    void onUpdateLivePusher(Context context, LivePusherParams params, ShowNativeViewParams nativeViewParams, View view);
}
