/*
 * Binds the player toolbar's views to a PlayerControl. Clicks toggle play, gyroscope, dual screen
 * and full screen, and dragging the seek bar seeks. refreshProgress redraws the bar and the time
 * text from the control. While playing, it schedules itself again a second later through the seek
 * bar's handler. Every view is optional: a missing id leaves that part out. playing and fullScreen
 * are this object's own record of the player. They change only through its clicks and through
 * calls such as onReady and setFullScreen.
 */
package com.pribevan.xsb_vr;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The toolbar of the VR player: play/pause, progress (drag to seek), time, gyroscope, dual screen
 * and full screen, driving a PlayerControl.
 */
public class VideoController {
    /**
     * What the toolbar controls.
     */
    public interface PlayerControl {
        void play();

        void pause();

        void seekTo(long position);

        long getDuration();

        long getCurrentPosition();

        long getBufferedPosition();

        void toFullScreen(View v);

        void toSmallScreen(View v);

        void toolbarTouch(boolean isTouch);

        boolean isDualScreenEnabled();

        void setDualScreenEnabled(boolean enable);

        boolean isGyroEnabled();

        void setGyroEnabled(boolean enable);
    }

    private final PlayerControl control;
    private final ImageView play;
    private final SeekBar progress;
    private final TextView time;
    private final ImageView gyro;
    private final ImageView dual;
    private final ImageView full;
    private boolean playing;
    private boolean fullScreen;
    /**
     * Held as one Runnable so that removeCallbacks can find a pending refresh and drop it before a
     * new one is posted.
     */
    private final Runnable refresher = this::refreshProgress;

    public VideoController(View toolbar, PlayerControl control, boolean showFullScreen) {
        this.control = control;
        play = toolbar.findViewById(R.id.vr_play);
        progress = toolbar.findViewById(R.id.vr_progress);
        time = toolbar.findViewById(R.id.vr_time);
        gyro = toolbar.findViewById(R.id.vr_gyro);
        dual = toolbar.findViewById(R.id.vr_dual);
        full = toolbar.findViewById(R.id.vr_full);
        // The full-screen button is shown only when the caller asks for it.
        if (full != null) full.setVisibility(showFullScreen ? View.VISIBLE : View.GONE);
        if (play != null) play.setOnClickListener(v -> {
            if (playing) control.pause();
            else control.play();
            playing = !playing;
            play.setSelected(playing);
        });
        if (gyro != null) gyro.setOnClickListener(v -> {
            // The selection is read back from control after setting, so the icon shows what the
            // control reports.
            control.setGyroEnabled(!control.isGyroEnabled());
            gyro.setSelected(control.isGyroEnabled());
        });
        if (dual != null) dual.setOnClickListener(v -> setDualScreen(!control.isDualScreenEnabled()));
        if (full != null) full.setOnClickListener(v -> {
            // The direction depends on the flag that setFullScreen stores; the click itself does
            // not change that flag.
            if (fullScreen) control.toSmallScreen(v);
            else control.toFullScreen(v);
        });
        if (progress != null) progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // Only user drags seek. The setProgress calls in refreshProgress arrive with
                // fromUser false, so they do not seek.
                if (fromUser) control.seekTo(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The start and end of a drag are reported to control.toolbarTouch as true, then
                // false.
                control.toolbarTouch(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                control.toolbarTouch(false);
            }
        });
    }

    /**
     * The video is ready: it plays, and the progress starts moving.
     */
    public void onReady() {
        playing = true;
        if (play != null) play.setSelected(true);
        refreshProgress();
    }

    public void onLoadCompleted() {
        refreshProgress();
    }

    public void refreshProgress() {
        long duration = control.getDuration();
        long position = control.getCurrentPosition();
        if (progress != null) {
            // Bar values are milliseconds cast to int, and a negative duration gives max 0. For
            // example, a 90,500 ms video at 30,000 ms gives max 90500, progress 30000 and the text
            // 00:30/01:30.
            progress.setMax((int) Math.max(0, duration));
            progress.setProgress((int) position);
            progress.setSecondaryProgress((int) control.getBufferedPosition());
            progress.removeCallbacks(refresher);
            // The old pending refresh is removed first, so calls from onReady, onLoadCompleted and
            // the timer never stack up. Once playing is false, the chain stops after this draw.
            if (playing) progress.postDelayed(refresher, 1000);
        }
        if (time != null) time.setText(Utils.formatTime(position) + "/" + Utils.formatTime(duration));
    }

    public void setDualScreen(boolean dualScreen) {
        control.setDualScreenEnabled(dualScreen);
        if (dual != null) dual.setSelected(dualScreen);
    }

    /**
     * Shows the full-screen button for the mode the player is now in.
     */
    public void setFullScreen(boolean fullScreen, int flag) {
        // Only records the mode for the next full-screen click, and marks the button selected
        // while in full screen.
        this.fullScreen = fullScreen;
        if (full != null) full.setSelected(fullScreen);
    }
}
