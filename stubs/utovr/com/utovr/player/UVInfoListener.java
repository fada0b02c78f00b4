// Stand-in for the UtoVR loading callbacks.
package com.utovr.player;

public interface UVInfoListener {
    void onBandwidthSample(int elapsedMs, long bytes, long bitrate);
    void onLoadStarted();
    void onLoadCompleted();
}
