// Stand-in for the anyRTC pusher callbacks: every callback is an empty default.
package io.anyrtc.live;

import android.os.Bundle;

public abstract class ArLivePusherObserver {
    public void onError(int code, String msg, Bundle extraInfo) {}
    public void onPushStatusUpdate(ArLiveDef.ArLivePushStatus status, String msg, Bundle extraInfo) {}
    public void onStatisticsUpdate(ArLiveDef.ArLivePusherStatistics statistics) {}
    public void onCaptureFirstAudioFrame() {}
    public void onCaptureFirstVideoFrame() {}
}
