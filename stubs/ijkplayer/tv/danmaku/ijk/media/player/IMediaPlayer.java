// Stand-in for ijkplayer: the player interface and its listeners.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    /**
     * Only getters here; ijkplayer's IMediaPlayer also declares start, pause, release and the
     * listener setters.
     */
    int getVideoWidth();

    int getVideoHeight();

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();
}
