/*
 * Wraps an ExoPlayer in a layout of cover, play button, buffering mark, overlay and
 * PlayerControlView, and turns player events into view changes and listener calls. Every player in
 * use comes in through setPlayer, which registers the one playerListener, binds the surface and
 * the controls, and reapplies the mute and speed choices; release undoes this and shows the cover
 * and the play button again. play, play(path), playNoCache and initializePlayerNoPlay differ in
 * whether they keep the current player, prepare it and start it. Taps on the play and mute buttons
 * go first to the OnControlClickListener, and a true answer skips the built-in action.
 */
package com.pribevan.video;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * A video with its cover, play button, buffering mark, bottom controls, mute, speed and full-screen
 * buttons, over ExoPlayer. It plays a path (cached or not) or a player it is handed, and tells its
 * listeners the play state (STATE_*), errors, the first frame, the progress and the control clicks
 * (CLICK_*).
 */
public class VideoPlayerView extends FrameLayout {
    public static final int STATE_PLAY = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_END = 3;
    public static final int STATE_ATTACH_WINDOW = 4;
    public static final int CLICK_FULL_SCREEN = 1;
    public static final int CLICK_CONTINUE = 2;
    public static final int CLICK_NO_VOICE = 3;
    /**
     * Speeds the speed text cycles through. Index 0 is normal speed, and after the last entry the
     * index wraps back to 0, so five taps return to 1x.
     */
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f, 0.75f};

    /**
     * VideoInfoListener under the name the list screens use.
     */
    public interface VideoInfoListener extends com.pribevan.video.VideoInfoListener {
    }

    /**
     * Told a click on the play/continue, mute or full-screen control; true means handled.
     */
    public interface OnControlClickListener {
        boolean onClick(ImageView ivPlay, int id);
    }

    private final VideoSimplePlayerView pv_playerView;
    private final ImageView civ_cover;
    private final ImageView civ_play;
    private final ImageView img_full;
    private final ImageView img_overlayFull;
    private final View playAndBufferingParent;
    private final View bufferingView;
    private final FrameLayout overlayFrameLayout;
    private final PlayerControlView playerControlView;
    private final VideoTimeBar exo_bottom_progress;
    private final View fl_lineProgress;
    private final ImageView img_topVoice;
    private SimpleExoPlayer player;
    private String path;
    private boolean isLive;
    private boolean loop;
    private boolean neverShowControl;
    private boolean noVoice;
    private boolean onlyNoVoice;
    /**
     * Set when the current player draws its first frame, and cleared whenever a player is set or
     * released; callers can also set it directly.
     */
    private boolean onRenderedFirstFrame;
    /**
     * When false, every mute button stays hidden: showTopVoice and setOnlyNoVoice show the top one
     * only while this is true.
     */
    private boolean showVoiceButton = true;
    /**
     * Index into SPEEDS. It survives a change of player, because setPlayer calls applySpeed on
     * each new one.
     */
    private int speedIndex;
    private com.pribevan.video.VideoInfoListener videoInfoListener;
    private OnControlClickListener onControlClickListener;
    private PlayerControlView.onUpDateProgressListener onUpDateProgressListener;

    /**
     * One listener instance, so it can be removed from a player by identity when the view switches
     * players or releases one.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            // The buffering mark follows STATE_BUFFERING alone, so it hides again on ready, ended
            // or idle.
            Utils.showBuffering(bufferingView, state == Player.STATE_BUFFERING);
            if (state == Player.STATE_ENDED) {
                // With loop on, an ended video restarts from 0 and STATE_END is not reported;
                // without loop the play button comes back and listeners hear STATE_END.
                if (loop && player != null) {
                    player.seekTo(0);
                    player.play();
                } else {
                    civ_play.setVisibility(VISIBLE);
                    notifyState(STATE_END);
                }
            }
            // The controls refresh on every state change, because updateProgress reschedules
            // itself only while playing.
            playerControlView.updateProgress();
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            civ_play.setVisibility(isPlaying ? GONE : VISIBLE);
            // The cover is only hidden here; release is what shows it again.
            if (isPlaying) civ_cover.setVisibility(GONE);
            notifyState(isPlaying ? STATE_PLAY : STATE_PAUSE);
            playerControlView.updateProgress();
        }

        @Override
        public void onPlayerError(@NonNull ExoPlaybackException error) {
            // An error ends the buffering mark and shows the play button. The failed player is
            // left idle, so a tap on play prepares it again.
            Utils.showBuffering(bufferingView, false);
            civ_play.setVisibility(VISIBLE);
            if (videoInfoListener != null) videoInfoListener.onPlayerError(error, VideoPlayerView.this);
        }

        @Override
        public void onRenderedFirstFrame() {
            onRenderedFirstFrame = true;
            civ_cover.setVisibility(GONE);
            if (videoInfoListener != null) videoInfoListener.onRenderedFirstFrame(VideoPlayerView.this);
        }
    };

    public VideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_player_view, this, true);
        pv_playerView = findViewById(R.id.playerView);
        civ_cover = findViewById(R.id.civ_cover);
        civ_play = findViewById(R.id.civ_play);
        img_full = findViewById(R.id.img_full);
        img_overlayFull = findViewById(R.id.img_overlayFull);
        playAndBufferingParent = findViewById(R.id.fl_playAndBuffering);
        bufferingView = findViewById(R.id.exo_buffering);
        overlayFrameLayout = findViewById(R.id.fl_overlay);
        playerControlView = findViewById(R.id.playerControlView);
        exo_bottom_progress = findViewById(R.id.exo_bottom_progress);
        fl_lineProgress = findViewById(R.id.fl_lineProgress);
        img_topVoice = findViewById(R.id.img_topVoice);
        civ_play.setOnClickListener(v -> {
            // A listener that returns true takes over the tap; otherwise the button toggles
            // between pause and play.
            if (onControlClickListener != null && onControlClickListener.onClick(civ_play, CLICK_CONTINUE)) return;
            if (isPlaying()) pause();
            else play();
        });
        img_full.setOnClickListener(v -> {
            // Full screen has no built-in action: without a listener the tap does nothing, and the
            // listener's answer is ignored.
            if (onControlClickListener != null) onControlClickListener.onClick(img_full, CLICK_FULL_SCREEN);
        });
        img_overlayFull.setOnClickListener(v -> {
            if (onControlClickListener != null) onControlClickListener.onClick(img_overlayFull, CLICK_FULL_SCREEN);
        });
        // One handler for both the control bar's and the top mute button; the cast to ImageView
        // holds for both.
        OnClickListener voice = v -> {
            if (onControlClickListener == null || !onControlClickListener.onClick((ImageView) v, CLICK_NO_VOICE)) voiceClick();
        };
        playerControlView.getCiv_noVoice().setOnClickListener(voice);
        img_topVoice.setOnClickListener(voice);
        playerControlView.getSpeedView().setOnClickListener(v -> {
            // Steps through SPEEDS: from index 4 (0.75x) the next tap gives (4 + 1) % 5 = 0,
            // normal speed.
            speedIndex = (speedIndex + 1) % SPEEDS.length;
            applySpeed();
        });
        // A tap on the overlay toggles the controls; showController still keeps them hidden when
        // neverShowControl is set.
        overlayFrameLayout.setOnClickListener(v -> showController(playerControlView.getVisibility() != VISIBLE));
        // The controls start hidden, which also shows the thin line progress unless the view is
        // live.
        showController(false);
    }

    private void notifyState(int state) {
        if (videoInfoListener != null) videoInfoListener.onPlayStateChange(state, this);
    }

    // ---- playback

    /**
     * Plays the path set before, or resumes the player.
     */
    public void play() {
        // Without a player a path is needed; an empty path returns early and leaves the play
        // button shown.
        if (player == null) {
            if (TextUtils.isEmpty(path)) return;
            setPlayer(path, VideoCacheUtils.initPlayerOnly(getContext(), loop, false), VideoCacheUtils.initMediaSource(getContext(), path));
            player.prepare();
        } else if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        }
        civ_play.setVisibility(GONE);
        player.play();
    }

    public void play(String path) {
        // A different path throws the old player away; the same path keeps it, so playback resumes
        // where it left off. TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(path, this.path)) release();
        this.path = path;
        play();
    }

    /**
     * Plays a path straight from the network, without the cache.
     */
    public void playNoCache(String path) {
        // Releases even for the same path, so playback starts on a new player. After the prepare
        // here the player is no longer idle, so the play() call below skips its own prepare.
        release();
        this.path = path;
        setPlayer(path, VideoCacheUtils.initPlayerOnly(getContext(), loop, false), VideoCacheUtils.initMediaSource(getContext(), path));
        player.prepare();
        play();
    }

    /**
     * Makes the player of a path and loads it, without starting it.
     */
    public void initializePlayerNoPlay(String path) {
        // Releases first so the new path never reuses the old player; an empty path leaves the
        // view released with that path stored.
        release();
        this.path = path;
        if (TextUtils.isEmpty(path)) return;
        setPlayer(path, VideoCacheUtils.initPlayerOnly(getContext(), loop, false), VideoCacheUtils.initMediaSource(getContext(), path));
        player.prepare();
    }

    /**
     * Shows this path with a player made elsewhere (a preloaded one), or with a new player, which
     * gets the path's source here.
     */
    public void setPlayer(String path, SimpleExoPlayer player, MediaSource mediaSource) {
        // Only the previous player loses the listener; it is not released here.
        if (this.player != null && this.player != player) this.player.removeListener(playerListener);
        // A player that already holds media items keeps them and mediaSource is ignored; only an
        // empty player gets the source.
        if (mediaSource != null && player.getMediaItemCount() == 0) player.setMediaSource(mediaSource);
        this.path = path;
        this.player = player;
        onRenderedFirstFrame = false;
        player.addListener(playerListener);
        pv_playerView.setPlayer(player);
        // The controls are bound again, and the current mute and speed choices are pushed into the
        // new player, so they carry over from one player to the next.
        playerControlView.attach(this, player, exo_bottom_progress);
        applyVoice();
        applySpeed();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void stop() {
        stop(true);
    }

    /**
     * Stops playback; with reset the position goes back to the start.
     */
    public void stop(boolean reset) {
        if (player == null) return;
        // stop leaves the player in STATE_IDLE, so a later play prepares it again; with reset, the
        // seek to 0 makes that restart from the beginning.
        player.stop();
        if (reset) player.seekTo(0);
        civ_play.setVisibility(VISIBLE);
    }

    public void release() {
        if (player != null) {
            // The listener is removed before release, so no callback from the released player
            // reaches this view.
            player.removeListener(playerListener);
            player.release();
        }
        // The fields reset even when there was no player, so release can be called at any time.
        // path is kept, so play() can start the same video again.
        player = null;
        pv_playerView.setPlayer(null);
        onRenderedFirstFrame = false;
        civ_cover.setVisibility(VISIBLE);
        civ_play.setVisibility(VISIBLE);
        Utils.showBuffering(bufferingView, false);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isPlayingEnd() {
        return player != null && player.getPlaybackState() == Player.STATE_ENDED;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
        // Live video hides the position and duration texts and the line progress; showController
        // also keeps that line hidden while isLive is set.
        Utils.setVisible(playerControlView.getPositionView(), !isLive);
        Utils.setVisible(playerControlView.getDurationView(), !isLive);
        Utils.setVisible(fl_lineProgress, !isLive);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean getLoop() {
        return loop;
    }

    // ---- controls

    public void setNeverShowControl(boolean neverShowControl) {
        this.neverShowControl = neverShowControl;
        if (neverShowControl) showController(false);
    }

    public void showController(boolean show) {
        // neverShowControl overrides show. When the controls hide, the thin line progress takes
        // their place, except for live video.
        boolean visible = show && !neverShowControl;
        playerControlView.setVisibility(visible ? VISIBLE : GONE);
        Utils.setVisible(fl_lineProgress, !visible && !isLive);
        // Refreshes as soon as the controls are shown, so a paused video does not show stale
        // times.
        if (visible) playerControlView.updateProgress();
    }

    public void hideController() {
        showController(false);
    }

    public void showSpeed(int visibility) {
        playerControlView.getSpeedView().setVisibility(visibility);
    }

    public void initSpeed() {
        speedIndex = 0;
        applySpeed();
    }

    /**
     * Makes the speed text wide enough for full screen or for the small player.
     */
    public void initSpeedWidthAndText(boolean small) {
        TextView speed = playerControlView.getSpeedView();
        ViewGroup.LayoutParams lp = speed.getLayoutParams();
        // The width is in pixels, worked out from dp: 36 dp for the small player and 48 dp for
        // full screen, so at density 3 that is 108 or 144 px.
        lp.width = (int) (getResources().getDisplayMetrics().density * (small ? 36 : 48));
        speed.setLayoutParams(lp);
        applySpeed();
    }

    public float getSpeed() {
        return SPEEDS[speedIndex];
    }

    private void applySpeed() {
        // Index 0 shows a fixed label instead of a number; the other entries print through
        // float-to-string, so 2f shows as "2.0X" and 1.25f as "1.25X".
        playerControlView.getSpeedView().setText(speedIndex == 0 ? "倍速" : SPEEDS[speedIndex] + "X");
        // Only the speed is given, so the pitch keeps PlaybackParameters' default.
        if (player != null) player.setPlaybackParameters(new PlaybackParameters(SPEEDS[speedIndex]));
    }

    public void setNoVoice(boolean noVoice) {
        this.noVoice = noVoice;
        applyVoice();
    }

    public boolean isNoVoice() {
        return noVoice;
    }

    /**
     * Keeps the mute control as the only one shown on the small player.
     */
    public void setOnlyNoVoice(boolean onlyNoVoice) {
        this.onlyNoVoice = onlyNoVoice;
        // The top mute button shows only when both this flag and showVoiceButton are true.
        Utils.setVisible(img_topVoice, onlyNoVoice && showVoiceButton);
    }

    public void voiceClick() {
        setNoVoice(!noVoice);
    }

    public void showTopVoice(boolean show) {
        Utils.setVisible(img_topVoice, show && showVoiceButton);
    }

    public void setShowVoiceButton(boolean show) {
        showVoiceButton = show;
        Utils.setVisible(playerControlView.getCiv_noVoice(), show);
        // Hiding the buttons also hides the top one at once; showing them leaves the top one as it
        // is until showTopVoice or setOnlyNoVoice is called.
        if (!show) Utils.setVisible(img_topVoice, false);
    }

    private void applyVoice() {
        // Mute is a volume of 0. The flag is kept even with no player, and setPlayer applies it to
        // the next one.
        if (player != null) player.setVolume(noVoice ? 0f : 1f);
        // Both mute buttons show the flag through their selected state.
        playerControlView.getCiv_noVoice().setSelected(noVoice);
        img_topVoice.setSelected(noVoice);
    }

    /**
     * Moves the bottom controls up by this many pixels (a negative value hides them below).
     */
    public int getBottomControlHeight() {
        // Returns the controls' bottom margin in pixels, the value setBottomControlHeight writes.
        return ((MarginLayoutParams) playerControlView.getLayoutParams()).bottomMargin;
    }

    public void setBottomControlHeight(int height) {
        // The cast needs the controls' layout params to be MarginLayoutParams, which a FrameLayout
        // parent gives its children.
        MarginLayoutParams lp = (MarginLayoutParams) playerControlView.getLayoutParams();
        lp.bottomMargin = height;
        playerControlView.setLayoutParams(lp);
    }

    public void setLineProgressMarginBottom(int margin) {
        MarginLayoutParams lp = (MarginLayoutParams) fl_lineProgress.getLayoutParams();
        lp.bottomMargin = margin;
        fl_lineProgress.setLayoutParams(lp);
    }

    public void isShowFl_lineProgress(boolean show) {
        fl_lineProgress.setVisibility(show ? VISIBLE : GONE);
    }

    public boolean isShowFl_lineProgress() {
        return fl_lineProgress.getVisibility() == VISIBLE;
    }

    /**
     * Rounds the corners of the whole player by this radius in pixels.
     */
    public void setConorRadius(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the view's size each time the outline is built, so the rounding covers the
                // whole current bounds.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Clips only for a positive radius, so 0 turns the rounding off even though the provider
        // stays set.
        setClipToOutline(radius > 0);
    }

    public void setOnRenderedFirstFrame(boolean onRenderedFirstFrame) {
        this.onRenderedFirstFrame = onRenderedFirstFrame;
    }

    public boolean isOnRenderedFirstFrame() {
        return onRenderedFirstFrame;
    }

    /**
     * Told that the player left (true) or came back to (false) the window, as a move between
     * containers does.
     */
    public void isDetachedFromWindow(boolean detached) {
        // Only the return to the window is reported, as STATE_ATTACH_WINDOW; true does nothing
        // here.
        if (!detached) notifyState(STATE_ATTACH_WINDOW);
    }

    // ---- listeners

    public VideoPlayerView setControlClickListener(OnControlClickListener listener) {
        onControlClickListener = listener;
        return this;
    }

    public OnControlClickListener getOnControlClickListener() {
        return onControlClickListener;
    }

    public VideoPlayerView setVideoInfoListener(com.pribevan.video.VideoInfoListener listener) {
        videoInfoListener = listener;
        return this;
    }

    public VideoPlayerView setOnUpDateProgressListener(PlayerControlView.onUpDateProgressListener listener) {
        onUpDateProgressListener = listener;
        // The controls get the listener as well, since they are the ones that call it.
        playerControlView.setOnUpDateProgressListener(listener);
        return this;
    }

    // ---- views

    public VideoSimplePlayerView getPv_playerView() {
        return pv_playerView;
    }

    public ImageView getCiv_cover() {
        return civ_cover;
    }

    /** The mute button of the controls (the picture-in-picture window hides it). */
    public ImageView getCiv_noVoice() {
        // Returns the controls' mute button, or null while playerControlView is unset.
        return playerControlView == null ? null : playerControlView.getCiv_noVoice();
    }

    public ImageView getCiv_play() {
        return civ_play;
    }

    public ImageView getImg_full() {
        return img_full;
    }

    public ImageView getImg_overlayFull() {
        return img_overlayFull;
    }

    public View getPlayAndBufferingParent() {
        return playAndBufferingParent;
    }

    public View getBufferingView() {
        return bufferingView;
    }

    public FrameLayout getOverlayFrameLayout() {
        return overlayFrameLayout;
    }

    public PlayerControlView getPlayerControlView() {
        return playerControlView;
    }

    public VideoTimeBar getExo_bottom_progress() {
        return exo_bottom_progress;
    }

    public TextView getPositionView() {
        return playerControlView.getPositionView();
    }

    public TextView getDurationView() {
        return playerControlView.getDurationView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window only pauses; the player is kept, so playback can resume after a
        // reattach.
        if (player != null && isPlaying()) pause();
    }

    private static final class Utils {
        static void setVisible(View view, boolean visible) {
            // A null view is ignored.
            if (view != null) view.setVisibility(visible ? VISIBLE : GONE);
        }

        static void showBuffering(View view, boolean buffering) {
            setVisible(view, buffering);
        }
    }
}
