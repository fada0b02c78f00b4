// Stand-in for the anyRTC live player: there is no live service here, so a play request reports an error.
package io.anyrtc.live;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ArLivePlayer {
    /** Result code of this stand-in: no live service. */
    private static final int NOT_AVAILABLE = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ArLivePlayerObserver observer;
    private View renderView;

    ArLivePlayer() {}

    public void setObserver(ArLivePlayerObserver observer) { this.observer = observer; }
    public int setRenderView(View view) { renderView = view; return 0; }
    /**
     * These setters ignore their arguments and report 0; the anyRTC player would apply fill mode,
     * rotation, cache, volume and evaluation.
     */
    public int setRenderFillMode(ArLiveDef.ArLiveFillMode mode) { return 0; }
    public int setRenderRotation(ArLiveDef.ArLiveRotation rotation) { return 0; }
    public int setCacheParams(float minTime, float maxTime) { return 0; }
    public int setPlayOutVolume(int volume) { return 0; }
    public int enableVolumeEvaluation(int intervalMs) { return 0; }

    public int startPlay(String url) {
        handler.post(() -> {
            if (observer != null) observer.onError(this, NOT_AVAILABLE, "live player not available", null);
        });
        return NOT_AVAILABLE;
    }

    public int stopPlay() { handler.removeCallbacksAndMessages(null); return 0; }
    public int pauseAudio() { return 0; }
    public int resumeAudio() { return 0; }
    public int pauseVideo() { return 0; }
    public int resumeVideo() { return 0; }
    public void release() { stopPlay(); observer = null; renderView = null; }
}
