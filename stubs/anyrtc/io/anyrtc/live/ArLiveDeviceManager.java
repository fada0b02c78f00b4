// Stand-in for the anyRTC device manager: audio routing through the platform, no camera.
package io.anyrtc.live;

import android.content.Context;
import android.media.AudioManager;

public class ArLiveDeviceManager {
    private final AudioManager audioManager;

    ArLiveDeviceManager(Context context) { audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE); }

    public void setSpeakerphoneOn(boolean on) { if (audioManager != null) audioManager.setSpeakerphoneOn(on); }

    public boolean checkIsWired() { return audioManager != null && audioManager.isWiredHeadsetOn(); }

    /** There is no camera here to switch. */
    public int switchCamera() { return -1; }
}
