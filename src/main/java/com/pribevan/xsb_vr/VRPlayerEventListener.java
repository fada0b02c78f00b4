package com.pribevan.xsb_vr;

import com.utovr.player.UVMediaPlayer;

/**
 * Told what the VR player of a PlayerFragment does: mode changes, state changes (eventType 0) and
 * errors (eventType 1), its progress; asked whether the network allows playing.
 */
public interface VRPlayerEventListener {
    void onModeChange(int mode);

    void onPlayerStateChanged(Exception error, int playMode, int playbackState, int screenMode, int controlMode, int eventType, UVMediaPlayer uvMediaPlayer);

    boolean onCheckNetwork(UVMediaPlayer uvMediaPlayer);

    void updateProgress(long videoCurrentPosition);
}
