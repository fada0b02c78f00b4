/*
 * The playlist player contract that AudioPlayer implements: set or extend the list, play and seek,
 * look up items by window index, and notify PlayerCallbacks.
 */
package cn.torvavel.news.listen;

import java.util.List;

/**
 * The audio playlist player.
 */
public interface IPlayer {
    /**
     * Told what the player does.
     */
    interface PlayerCallbacks {
        void onPlayerRelease();

        void onTimelineChanged();

        /**
         * Window index of the item that has just become current; AudioPlayer sends 0 after
         * setUrls.
         */
        void onIndex(int index);

        void onPlayState(boolean isPlaying);

        void onBufferingChanged(boolean isBuffering);

        /**
         * From AudioPlayer, sent about once a second while playing and once when playing stops;
         * both values are player positions in ms.
         */
        void onProgress(long currentPosition, long bufferedPosition);
    }

    <T extends IPlayerBean> void setUrls(List<T> list);

    <T extends IPlayerBean> void add(List<T> list);

    void play();

    void pause();

    void switchPlayState();

    boolean isPlay();

    int getWindowIndex();

    void seekToIndex(int index);

    void seekTo(long position);

    long getDuration();

    long getCurrentPosition();

    IPlayerBean getAudioDataByIndex(int index);

    List<IPlayerBean> getAudioDataList();

    void addPlayerCallbacks(PlayerCallbacks callbacks);

    void removePlayerCallbacks(PlayerCallbacks callbacks);
}
