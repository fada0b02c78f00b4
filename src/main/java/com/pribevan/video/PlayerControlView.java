/*
 * Shows and drives the bottom playback controls of a VideoPlayerView: it inflates its layout,
 * keeps the position and duration texts and the progress bar in step with the attached Player, and
 * seeks when a drag of the bar ends. attach has to be called before any progress shows; until then
 * updateProgress returns at once because player is null. updateProgress reschedules itself through
 * the shared updater runnable every UPDATE_INTERVAL while the player plays, and each call first
 * removes the pending post, so only one refresh chain runs. A drag halts that chain when it starts
 * and restarts it when it stops, and leaving the window cancels it.
 */
package com.pribevan.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.Locale;

/**
 * The controls along the bottom of a VideoPlayerView: position, progress bar (drag to seek),
 * duration, mute and speed. While the player plays it updates every half second and tells the
 * progress listener.
 */
public class PlayerControlView extends FrameLayout {
    /**
     * Told the position as playback moves, and where a drag of the progress bar ended.
     */
    public interface onUpDateProgressListener {
        /**
         * Called after every drag of the bar ends, canceled or not, with the position where it
         * ended; the player itself is seeked only when the drag was not canceled.
         */
        void onScrubStop(VideoPlayerView playerView, long pos);

        /**
         * Called from every updateProgress pass that has a player: about twice a second during
         * playback, and once more on each refresh the owner or a drag end asks for.
         */
        void upDateProgress(VideoPlayerView playerView, long pos, long bufTime);
    }

    /**
     * Told when the controls show or hide.
     */
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    /**
     * Milliseconds between refreshes while playing, so the shown position moves in half-second
     * steps.
     */
    private static final long UPDATE_INTERVAL = 500;
    private final TextView positionView;
    private final TextView durationView;
    private final VideoTimeBar timeBar;
    private final ImageView civ_noVoice;
    private final TextView speedView;
    /**
     * The builder and formatter are created once and reused by Util.getStringForTime for every
     * time text; the locale is fixed when the view is built.
     */
    private final StringBuilder formatBuilder = new StringBuilder();
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    private Player player;
    private VideoPlayerView owner;
    private onUpDateProgressListener progressListener;
    private VisibilityListener visibilityListener;
    /**
     * Set only by attach, so it stays null until then, which is why setBottomProgressEnable checks
     * it.
     */
    private VideoTimeBar bottomProgress;
    /**
     * A single runnable instance, so removeCallbacks can match and cancel the pending post; a
     * fresh lambda on each post would never be removed.
     */
    private final Runnable updater = this::updateProgress;

    public PlayerControlView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerControlView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself (attach is true), so the findViewById calls below find
        // the layout's children.
        LayoutInflater.from(context).inflate(R.layout.video_player_control_view, this, true);
        positionView = findViewById(R.id.exo_position);
        durationView = findViewById(R.id.exo_duration);
        timeBar = findViewById(R.id.exo_progress);
        civ_noVoice = findViewById(R.id.civ_noVoice);
        speedView = findViewById(R.id.tv_speed);
        timeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(@NonNull TimeBar timeBar, long position) {
                // Stops the timed refresh so it does not overwrite the text and the bar while the
                // finger moves.
                removeCallbacks(updater);
            }

            @Override
            public void onScrubMove(@NonNull TimeBar timeBar, long position) {
                // Only the text follows the finger; the player is seeked when the drag ends.
                positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
            }

            @Override
            public void onScrubStop(@NonNull TimeBar timeBar, long position, boolean canceled) {
                if (player != null && !canceled) player.seekTo(position);
                if (progressListener != null) progressListener.onScrubStop(owner, position);
                // Reads the state after the seek and restarts the half-second chain if the player
                // is playing.
                updateProgress();
            }
        });
    }

    /**
     * Binds the player, the owner passed on to listener calls, and the bottom bar, which is also
     * handed to the time bar; one immediate refresh fills the texts.
     */
    void attach(VideoPlayerView owner, Player player, VideoTimeBar bottomProgress) {
        this.owner = owner;
        this.player = player;
        this.bottomProgress = bottomProgress;
        timeBar.setBottomBar(bottomProgress);
        updateProgress();
    }

    void setOnUpDateProgressListener(onUpDateProgressListener listener) {
        progressListener = listener;
    }

    /** The bar that holds the controls. */
    public View getLl_control() {
        return findViewById(R.id.ll_control);
    }

    /** The replay button (shown when a video has ended). */
    public View getExo_replay() {
        return findViewById(R.id.exo_replay);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Whether the thin progress line shows at the bottom while the controls are hidden. */
    public void setBottomProgressEnable(boolean enable) {
        if (bottomProgress != null) bottomProgress.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Compared before the change, so the listener hears only real changes: setting GONE twice
        // calls it once.
        boolean changed = getVisibility() != visibility;
        super.setVisibility(visibility);
        if (changed && visibilityListener != null) visibilityListener.onVisibilityChange(visibility);
    }

    void updateProgress() {
        removeCallbacks(updater);
        if (player == null) return;
        // getDuration is negative while the length is unknown (C.TIME_UNSET), so it is clamped to
        // 0 for the text and the bar.
        long duration = Math.max(0, player.getDuration());
        long position = player.getCurrentPosition();
        long buffered = player.getBufferedPosition();
        durationView.setText(Util.getStringForTime(formatBuilder, formatter, duration));
        positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
        timeBar.setDuration(duration);
        timeBar.setPosition(position);
        timeBar.setBufferedPosition(buffered);
        if (progressListener != null) progressListener.upDateProgress(owner, duration, position);
        // Reschedules only while playing; a paused or ended player is refreshed again only when
        // something calls this, such as the owner's player callbacks or a drag end.
        if (player.isPlaying()) postDelayed(updater, UPDATE_INTERVAL);
    }

    public ImageView getCiv_noVoice() {
        return civ_noVoice;
    }

    public TextView getSpeedView() {
        return speedView;
    }

    public TextView getPositionView() {
        return positionView;
    }

    public TextView getDurationView() {
        return durationView;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending post so the refresh chain stops once the view leaves the window.
        removeCallbacks(updater);
        super.onDetachedFromWindow();
    }
}
