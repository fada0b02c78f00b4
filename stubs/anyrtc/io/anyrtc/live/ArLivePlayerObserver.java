// Stand-in for the anyRTC player callbacks: every callback is an empty default.
package io.anyrtc.live;

import android.os.Bundle;

public abstract class ArLivePlayerObserver {
    public void onError(ArLivePlayer player, int code, String msg, Bundle extraInfo) {}
    public void onWarning(ArLivePlayer player, int code, String msg, Bundle extraInfo) {}
    public void onVideoPlayStatusUpdate(ArLivePlayer player, ArLiveDef.ArLivePlayStatus status,
                                        ArLiveDef.ArLiveStatusChangeReason reason, Bundle extraInfo) {}
    public void onAudioPlayStatusUpdate(ArLivePlayer player, ArLiveDef.ArLivePlayStatus status,
                                        ArLiveDef.ArLiveStatusChangeReason reason, Bundle extraInfo) {}
    public void onStatisticsUpdate(ArLivePlayer player, ArLiveDef.ArLivePlayerStatistics statistics) {}
    public void onPlayoutVolumeUpdate(ArLivePlayer player, int volume) {}
    public void onFrameRendered(ArLivePlayer player) {}
    public void onVodPlaybackProcess(ArLivePlayer player, int allDuration, int currentPlaybackTime, int bufferDuration) {}
}
