// Stand-in for the Aliyun player view: a plain black video area; there is no player here, so a source reports an error.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.view.control.ControlView;

public class AliyunVodPlayerView extends RelativeLayout {
    public enum Theme { Blue }

    public interface OnOrientationChangeListener { void orientationChange(boolean from, AliyunScreenMode currentMode); }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAliyunVodPlayer.OnErrorListener errorListener;
    private AliyunLocalSource source;
    private String coverUri;
    private boolean autoPlay, circlePlay;

    public AliyunVodPlayerView(Context context) { this(context, null); }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** Nothing can be played here: the source is kept and the error listener is told so. */
    public void setLocalSource(AliyunLocalSource source) {
        this.source = source;
        handler.post(() -> {
            if (errorListener != null) errorListener.onError(-1, 0, "video player not available");
        });
    }

    public void setCoverUri(String uri) { coverUri = uri; }
    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public void setCirclePlay(boolean circlePlay) { this.circlePlay = circlePlay; }
    public void setTheme(Theme theme) {}
    public void setPlayingCache(boolean enable, String dir, int maxDurationS, long maxSizeMB) {}
    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener l) { errorListener = l; }
    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener l) {}
    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener l) {}
    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener l) {}
    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener l) {}
    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener l) {}
    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener l) {}
    public void setOrientationChangeListener(OnOrientationChangeListener l) {}
    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener l) {}
    public void setOnDanMuClickListener(ControlView.OnDanMuClickListener l) {}
    /**
     * These do nothing here, unlike the Aliyun player, which starts, pauses and stops playback
     * with them.
     */
    public void start() {}
    public void pause() {}
    public void stop() {}
    public void onResume() {}
    public void onStop() {}
    public void onDestroy() { handler.removeCallbacksAndMessages(null); errorListener = null; }

    /** The view takes no keys: true lets the screen handle them. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { return true; }
}
