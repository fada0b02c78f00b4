// Stand-in for the UtoVR player state callbacks.
package com.utovr.player;

public interface UVEventListener {
    void onStateChanged(int playbackState);
    void onError(Exception error, int errorCode);
    void onVideoSizeChanged(int width, int height);
}
