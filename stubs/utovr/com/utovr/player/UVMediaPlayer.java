// Stand-in for the UtoVR panoramic player: there is no renderer here, so it gets ready but reports an error for any source.
package com.utovr.player;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.utovr.ma;

public class UVMediaPlayer {
    /** Error code of this stand-in: no panoramic player. */
    private static final int NOT_AVAILABLE = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UVEventListener listener;
    private UVInfoListener infoListener;
    private ma toolVisibleListener;
    private boolean gyroEnabled, dualScreenEnabled;

    /** The host hears createEnv once the player is set up, as it waits for that to configure and set a source. */
    public UVMediaPlayer(Context context, ViewGroup container, UVPlayerCallBack callBack) {
        if (callBack != null) handler.post(callBack::createEnv);
    }

    public void initPlayer() {}
    public void setListener(UVEventListener listener) { this.listener = listener; }
    public void setInfoListener(UVInfoListener listener) { infoListener = listener; }
    public void setToolbar(View toolbar, View second, View third) {}
    public void setToolVisibleListener(ma listener) { toolVisibleListener = listener; }
    public void cancelHideToolbar() {}

    public void setSource(UVMediaType type, String url) {
        handler.post(() -> {
            if (listener != null) listener.onError(new Exception("panoramic video player not available"), NOT_AVAILABLE);
        });
    }

    public void play() {}
    public void pause() {}
    public void replay() {}
    public void retry() {}
    public void seekTo(long position) {}
    public boolean isPlaying() { return false; }
    public long getDuration() { return 0; }
    public long getCurrentPosition() { return 0; }
    public long getBufferedPosition() { return 0; }
    public boolean isGyroEnabled() { return gyroEnabled; }
    public void setGyroEnabled(boolean enabled) { gyroEnabled = enabled; }
    public boolean isDualScreenEnabled() { return dualScreenEnabled; }
    public void setDualScreenEnabled(boolean enabled) { dualScreenEnabled = enabled; }
    public void onResume(Activity activity) {}
    public void onPause() {}
    public void release() { handler.removeCallbacksAndMessages(null); listener = null; }
}
