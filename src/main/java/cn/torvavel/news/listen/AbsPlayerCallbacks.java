/*
 * Gives each callback of IPlayer.PlayerCallbacks an empty body, so a subclass overrides only the
 * events it needs; it also adds empty onPlayState(boolean, boolean), loadingStart and loadingEnd
 * hooks.
 */
package cn.torvavel.news.listen;

public abstract class AbsPlayerCallbacks implements IPlayer.PlayerCallbacks {

    @Override
    public void onPlayerRelease() {

    }

    @Override
    public void onTimelineChanged() {

    }

    @Override
    public void onIndex(int index) {

    }

    @Override
    public void onPlayState(boolean isPlaying) {

    }

    public void onPlayState(boolean isPlaying, boolean isLast) {

    }

    @Override
    public void onBufferingChanged(boolean isBuffering) {

    }

    @Override
    public void onProgress(long currentPosition, long bufferedPosition) {

    }

    public void loadingStart() {

    }

    public void loadingEnd() {

    }

}
