// Stand-in for the UtoVR player host callbacks.
package com.utovr.player;

public interface UVPlayerCallBack {
    void createEnv();
    void updateProgress(long position);
}
