// Stand-in for the anyRTC live pusher: there is no camera or live service here, so starting the camera or a push fails.
package io.anyrtc.live;

import android.view.View;

public class ArLivePusher {
    /** Result code of this stand-in: no camera and no live service. */
    private static final int NOT_AVAILABLE = -1;

    private final ArLiveDeviceManager deviceManager;
    private ArLivePusherObserver observer;
    private View renderView;

    ArLivePusher(ArLiveDeviceManager deviceManager) { this.deviceManager = deviceManager; }

    public ArLiveDeviceManager getDeviceManager() { return deviceManager; }
    public void setObserver(ArLivePusherObserver observer) { this.observer = observer; }
    public int setRenderView(View view) { renderView = view; return 0; }
    public int setRenderMirror(ArLiveDef.ArLiveMirrorType type) { return 0; }
    public int setEncoderMirror(boolean mirror) { return 0; }
    public int setVideoQuality(ArLiveDef.ArLiveVideoEncoderParam param) { return 0; }
    public int startCamera(boolean front) { return NOT_AVAILABLE; }
    public int startMicrophone() { return NOT_AVAILABLE; }
    public int stopCamera() { return 0; }
    public int startPush(String url) { return NOT_AVAILABLE; }
    public int stopPush() { return 0; }
    public int pauseAudio() { return 0; }
    public int resumeAudio() { return 0; }
    public int pauseVideo() { return 0; }
    public int resumeVideo() { return 0; }
    public void release() { observer = null; renderView = null; }
}
