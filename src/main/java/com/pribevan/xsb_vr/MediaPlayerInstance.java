package com.pribevan.xsb_vr;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The one VR player surface of the app: which container shows it, and where each video was left.
 */
public class MediaPlayerInstance {
    private static final MediaPlayerInstance instance = new MediaPlayerInstance();
    private final Map<String, Long> positions = new HashMap<>();
    private View playView;

    public static MediaPlayerInstance getInstance() {
        return instance;
    }

    /**
     * Starts a new playing session: the view of an earlier one is let go.
     */
    public void prepare() {
        playView = null;
    }

    /**
     * Shows the player's view in this container.
     */
    public void attachPlayView(ViewGroup container, View view) {
        if (container == null || view == null) return;
        if (view.getParent() != container) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        playView = view;
    }

    public long getPlayPosition(String url) {
        Long position = url == null ? null : positions.get(url);
        return position == null ? 0 : position;
    }

    /** Where the video of this url was left, for the next time it plays. */
    public void savePlayPosition(String url, long position) {
        if (url != null) positions.put(url, position);
    }

    public void clearPlayPosition(String url) {
        positions.remove(url);
    }

    public void release() {
        if (playView != null && playView.getParent() instanceof ViewGroup) ((ViewGroup) playView.getParent()).removeView(playView);
        playView = null;
    }
}
