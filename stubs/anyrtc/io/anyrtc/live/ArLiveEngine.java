// Stand-in for the anyRTC live engine: hands out pushers and players that cannot reach a live service.
package io.anyrtc.live;

import android.content.Context;

public class ArLiveEngine {
    private static ArLiveEngine instance;
    private final ArLiveDeviceManager deviceManager;

    private ArLiveEngine(Context context) { deviceManager = new ArLiveDeviceManager(context.getApplicationContext()); }

    public static synchronized ArLiveEngine create(Context context) {
        if (instance == null) instance = new ArLiveEngine(context);
        return instance;
    }

    public static synchronized ArLiveEngine getInstance() { return instance; }

    public ArLivePusher createArLivePusher() { return new ArLivePusher(deviceManager); }

    public ArLivePlayer createArLivePlayer() { return new ArLivePlayer(); }

    public ArLiveDeviceManager getDeviceManager() { return deviceManager; }
}
