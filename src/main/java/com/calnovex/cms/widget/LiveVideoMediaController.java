package com.calnovex.cms.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.pili.pldroid.player.IMediaController;

/**
 * The control bar of the stream player; a live stream has no seek bar.
 */
public class LiveVideoMediaController extends FrameLayout implements IMediaController {
    private final boolean useFastForward;
    private final boolean isLiveStreaming;

    public LiveVideoMediaController(Context context, boolean useFastForward, boolean isLiveStreaming) {
        super(context);
        this.useFastForward = useFastForward;
        this.isLiveStreaming = isLiveStreaming;
    }
}
