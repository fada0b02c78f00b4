/*
 * Holds one ExoPlayer, built on first use, and a list of items kept in the same order as the
 * player's media items, so window n is item n. setUrls and add change both lists together.
 * Listener events go out to every registered callback. While audio plays, a main-thread runnable
 * reports the position once a second and counts listening time toward the current task item.
 * taskPlayed and taskDone are reset when the playlist is replaced or the window changes, so each
 * item counts on its own. release drops the player, and the next call to player() builds a new
 * one.
 */
package cn.torvavel.news.listen;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one audio player (listening to articles, radio): a playlist of IPlayerBean played by
 * ExoPlayer, with callbacks for its state, index and progress. A task item (ITaskPlayerBean) has
 * its task done once it has played its task time.
 */
public class AudioPlayer implements IPlayer {
    /**
     * Period of the progress loop in ms, and also the amount each counted tick adds to taskPlayed,
     * so task time grows in steps of 1000.
     */
    private static final long PROGRESS_INTERVAL = 1000;
    /**
     * Set by the first init, or by get when init was never called; later init calls keep that
     * first instance.
     */
    private static AudioPlayer instance;
    private final Context context;
    /**
     * Same order as the player's media items; the current item is looked up here by the player's
     * window index.
     */
    private final List<IPlayerBean> list = new ArrayList<>();
    /**
     * Copy-on-write, so a callback can add or remove callbacks while a notification loop is
     * iterating.
     */
    private final List<PlayerCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until first needed and again after release; read-only methods check for null instead of
     * building it.
     */
    private SimpleExoPlayer player;
    /** Milliseconds the current task item has played, and whether its task is done. */
    private long taskPlayed;
    private boolean taskDone;
    /** Whether the progress loop has already waited one full interval since playing (re)started. */
    private boolean tickStarted;
    /**
     * The first run after playing (re)starts is posted at once, and tickStarted makes it skip
     * counting. Only runs that follow a full interval add time. Example: play starts at 0 s; the
     * runs at 0 s, 1 s, 2 s and 3 s count 0, 1000, 1000 and 1000, so taskPlayed is 3000 at 3 s.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player == null) return;
            for (PlayerCallbacks c : callbacks) c.onProgress(player.getCurrentPosition(), player.getBufferedPosition());
            // When not playing, the loop ends without re-posting itself; onIsPlayingChanged
            // restarts it.
            if (player.isPlaying()) {
                if (tickStarted) countTask();
                tickStarted = true;
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private AudioPlayer(Context context) {
        // Keeps only the application context, so the long-lived instance holds no screen.
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (instance == null) instance = new AudioPlayer(context);
    }

    public static AudioPlayer get() {
        if (instance == null) init(com.blankj.utilcode.util.Utils.getApp());
        return instance;
    }

    private SimpleExoPlayer player() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(context).build();
            player.addListener(new Player.Listener() {
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    // True when the current window is the last item; AbsPlayerCallbacks receive it
                    // to tell that the playlist is at its end.
                    boolean last = player.getCurrentWindowIndex() == list.size() - 1;
                    for (PlayerCallbacks c : callbacks) {
                        c.onPlayState(isPlaying);
                        if (c instanceof AbsPlayerCallbacks) ((AbsPlayerCallbacks) c).onPlayState(isPlaying, last);
                    }
                    // Removing any pending run before posting again keeps a single progress loop
                    // alive. Clearing tickStarted makes the new loop skip counting on its
                    // immediate first run.
                    handler.removeCallbacks(progress);
                    tickStarted = false;
                    if (isPlaying) handler.post(progress);
                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    // Every state other than buffering (idle, ready, ended) is reported as loading
                    // ended.
                    boolean buffering = state == Player.STATE_BUFFERING;
                    for (PlayerCallbacks c : callbacks) {
                        c.onBufferingChanged(buffering);
                        if (c instanceof AbsPlayerCallbacks) {
                            if (buffering) ((AbsPlayerCallbacks) c).loadingStart();
                            else ((AbsPlayerCallbacks) c).loadingEnd();
                        }
                    }
                }

                @Override
                public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
                    // Only a change of window resets task counting and reports the new index; a
                    // seek inside the same item keeps taskPlayed.
                    if (oldPosition.windowIndex != newPosition.windowIndex) {
                        taskPlayed = 0;
                        taskDone = false;
                        for (PlayerCallbacks c : callbacks) c.onIndex(newPosition.windowIndex);
                    }
                }

                @Override
                public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
                    for (PlayerCallbacks c : callbacks) c.onTimelineChanged();
                }
            });
        }
        return player;
    }

    /**
     * Seconds left until the current task item's task is done: 0 when it is done or the item
     * has no task, the whole task time before it starts.
     */
    public long getTaskRemainingSeconds() {
        IPlayerBean bean = getAudioDataByIndex(getWindowIndex());
        if (!(bean instanceof ITaskPlayerBean) || taskDone) return 0;
        // taskPlayed is in ms and is floored to seconds. Example: task time 30, taskPlayed 12500
        // gives 30 - 12 = 18; max keeps the result at 0 if the played time runs past the task
        // time.
        long left = ((ITaskPlayerBean) bean).getTaskDuration() - taskPlayed / 1000;
        return Math.max(0, left);
    }

    private void countTask() {
        IPlayerBean bean = getAudioDataByIndex(getWindowIndex());
        // Called once per counted tick. It adds nothing for items without a task or once the task
        // is done. It also adds nothing for a login task that needs login while the user is not
        // logged in, so that time is not counted.
        if (!(bean instanceof ITaskPlayerBean) || taskDone) return;
        ITaskPlayerBean task = (ITaskPlayerBean) bean;
        if (task instanceof ILoginTaskPlayerBean && ((ILoginTaskPlayerBean) task).isNeedLogin() && !((ILoginTaskPlayerBean) task).isLogin()) return;
        taskPlayed += PROGRESS_INTERVAL;
        // A task time of 0 or less never completes. Otherwise doTask runs once, on the tick where
        // taskPlayed reaches seconds × 1000; for a task of 30 that is the 30th counted tick.
        // taskDone then stops counting and makes the remaining time 0.
        if (task.getTaskDuration() > 0 && taskPlayed >= task.getTaskDuration() * 1000) {
            taskDone = true;
            task.doTask();
        }
    }

    private static MediaItem itemOf(IPlayerBean bean) {
        // A null or empty url still becomes a media item, so the player's indexes stay aligned
        // with list.
        return MediaItem.fromUri(Uri.parse(TextUtils.isEmpty(bean.getAudio_url()) ? "" : bean.getAudio_url()));
    }

    @Override
    public <T extends IPlayerBean> void setUrls(List<T> beans) {
        // A null argument leaves an empty playlist. setMediaItems with resetPosition true starts
        // at item 0, so callbacks get onIndex(0) at once; playback is not started here.
        list.clear();
        List<MediaItem> items = new ArrayList<>();
        if (beans != null) {
            for (T bean : beans) {
                list.add(bean);
                items.add(itemOf(bean));
            }
        }
        taskPlayed = 0;
        taskDone = false;
        player().setMediaItems(items, true);
        player().prepare();
        for (PlayerCallbacks c : callbacks) c.onIndex(0);
    }

    @Override
    public <T extends IPlayerBean> void add(List<T> beans) {
        // Appends to both lists one item at a time in the same order; no onIndex is sent.
        if (beans == null) return;
        for (T bean : beans) {
            list.add(bean);
            player().addMediaItem(itemOf(bean));
        }
    }

    @Override
    public void play() {
        // Does nothing for an empty playlist. An idle player is prepared first. An ended player
        // goes back to the default position of its current window, so play restarts that item.
        if (list.isEmpty()) return;
        if (player().getPlaybackState() == Player.STATE_IDLE) player().prepare();
        if (player().getPlaybackState() == Player.STATE_ENDED) player().seekToDefaultPosition();
        player().play();
    }

    @Override
    public void pause() {
        if (player != null) player.pause();
    }

    @Override
    public void switchPlayState() {
        if (isPlay()) pause();
        else play();
    }

    @Override
    public boolean isPlay() {
        // Uses playWhenReady rather than isPlaying, so it stays true while buffering. An ended
        // player counts as not playing, so switchPlayState calls play, which restarts the item.
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED;
    }

    @Override
    public int getWindowIndex() {
        // 0 when no player exists, the same index as the first item.
        return player == null ? 0 : player.getCurrentWindowIndex();
    }

    @Override
    public void seekToIndex(int index) {
        // Indexes outside the playlist are ignored.
        if (index >= 0 && index < list.size()) player().seekToDefaultPosition(index);
    }

    @Override
    public void seekTo(long position) {
        if (player != null) player.seekTo(position);
    }

    @Override
    public long getDuration() {
        // ExoPlayer reports a negative value while the duration is unknown; max turns it into 0.
        return player == null ? 0 : Math.max(0, player.getDuration());
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public IPlayerBean getAudioDataByIndex(int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    @Override
    public List<IPlayerBean> getAudioDataList() {
        // Returns the live list, not a copy; callers must not change it, or its indexes stop
        // matching the player's items.
        return list;
    }

    @Override
    public void addPlayerCallbacks(PlayerCallbacks c) {
        // Null and duplicate callbacks are ignored, so each callback hears each event once.
        if (c != null && !callbacks.contains(c)) callbacks.add(c);
    }

    @Override
    public void removePlayerCallbacks(PlayerCallbacks c) {
        callbacks.remove(c);
    }

    /**
     * Stops and empties the player; the callbacks are told it is released.
     */
    public void release() {
        // The loop is stopped first so that no run touches the released player. The list is
        // cleared before the callbacks are told, so in onPlayerRelease getAudioDataByIndex already
        // returns null. Registered callbacks stay registered.
        handler.removeCallbacks(progress);
        if (player != null) player.release();
        player = null;
        list.clear();
        for (PlayerCallbacks c : callbacks) c.onPlayerRelease();
    }
}
