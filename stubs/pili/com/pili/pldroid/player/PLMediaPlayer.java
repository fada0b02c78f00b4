// Stand-in for the Pili media player: there is no player here; it is only the source named in callbacks.
package com.pili.pldroid.player;

import android.content.Context;

public class PLMediaPlayer {
    public interface OnCompletionListener { void onCompletion(PLMediaPlayer mp); }

    public interface OnErrorListener { boolean onError(PLMediaPlayer mp, int errorCode); }

    public PLMediaPlayer(Context context) {}
}
