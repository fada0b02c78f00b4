// Stand-in for the Pili video view: a plain black video area; there is no player here, so starting a video reports that it cannot be opened.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

public class PLVideoTextureView extends FrameLayout {
    /** Error code of this stand-in: the player cannot be opened. */
    private static final int OPEN_FAILED = -2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PLMediaPlayer player;
    private PLMediaPlayer.OnErrorListener errorListener;
    private PLMediaPlayer.OnCompletionListener completionListener;
    private View bufferingIndicator;
    private String videoPath;
    private int displayAspectRatio, displayOrientation;

    public PLVideoTextureView(Context context) { this(context, null); }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new PLMediaPlayer(context);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Options are dropped, whereas the Pili view passes them to its player.
     */
    public void setAVOptions(AVOptions options) {}
    public void setVideoPath(String path) { videoPath = path; }
    public void setBufferingIndicator(View indicator) { bufferingIndicator = indicator; }
    /**
     * The controller is ignored, whereas the Pili view attaches it to playback.
     */
    public void setMediaController(IMediaController controller) {}
    public void setOnErrorListener(PLMediaPlayer.OnErrorListener l) { errorListener = l; }
    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener l) { completionListener = l; }
    public void setDisplayAspectRatio(int ratio) { displayAspectRatio = ratio; }
    public int getDisplayAspectRatio() { return displayAspectRatio; }
    /**
     * Only stored; nothing rotates the picture as in the Pili view.
     */
    public void setDisplayOrientation(int degrees) { displayOrientation = degrees; }

    public void start() {
        handler.removeCallbacksAndMessages(null);
        handler.post(() -> {
            if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
            if (errorListener != null) errorListener.onError(player, OPEN_FAILED);
        });
    }

    public void pause() {}

    public void stopPlayback() { handler.removeCallbacksAndMessages(null); }
}
