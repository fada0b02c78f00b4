/*
 * Static, app-wide player state: initSpeechUtility releases any earlier playback, prepares a new
 * MediaPlayer from the voice URL asynchronously and adds a floating overlay view, and release
 * tears both down. mPlayer and mFloatView are shared static fields, so every entry point and the
 * overlay's buttons act on the same current playback. Playback starts from the prepared callback,
 * and completion or the close button calls release.
 */
package com.android.grrb.home.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.grrb.R;
import com.android.grrb.home.bean.VoiceBean;

/**
 * 稿件朗读：播放稿件的音频，并在悬浮窗中显示标题、暂停/继续和关闭。同一时间只播放一篇。
 */
public class PlayVoiceHealper {
    /**
     * 列表预先取好的下一篇朗读音频
     */
    public static VoiceBean nextVoiceBean;
    /**
     * The play/pause handler checks this for null before use.
     */
    private static MediaPlayer mPlayer;
    private static View mFloatView;

    public static void initSpeechUtility(Context context, VoiceBean voiceBean) {
        // Releasing first keeps to one player and one overlay; without it the old player would
        // keep playing and its view would stay on screen.
        release(context);
        // The application context is used for the listeners and overlay so they don't hold the
        // caller's Activity.
        Context app = context.getApplicationContext();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        try {
            mPlayer.setDataSource(voiceBean.getVoiceUrl());
            // prepareAsync returns at once; playback begins only when this prepared callback calls
            // start.
            mPlayer.setOnPreparedListener(MediaPlayer::start);
            mPlayer.setOnCompletionListener(mp -> release(app));
            mPlayer.prepareAsync();
        } catch (Exception e) {
            release(app);
            return;
        }
        showFloatView(app, voiceBean);
    }

    private static void showFloatView(Context context, VoiceBean voiceBean) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mFloatView = LayoutInflater.from(context).inflate(R.layout.window_player, null);
        ((TextView) mFloatView.findViewById(R.id.text_content)).setText(voiceBean.getTitle());
        ImageView playPause = mFloatView.findViewById(R.id.play_pause);
        playPause.setOnClickListener(v -> {
            if (mPlayer == null) {
                return;
            }
            // The icon shows what the next tap will do: after pausing it shows play, after
            // starting it shows pause.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                playPause.setImageResource(R.drawable.ic_voice_play);
            } else {
                mPlayer.start();
                playPause.setImageResource(R.drawable.ic_voice_pause);
            }
        });
        mFloatView.findViewById(R.id.close).setOnClickListener(v -> release(context));
        // From Android O overlays must use TYPE_APPLICATION_OVERLAY, older versions use
        // TYPE_PHONE, and either needs the draw-over-other-apps permission; FLAG_NOT_FOCUSABLE
        // keeps key and focus events going to the app underneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.BOTTOM;
        wm.addView(mFloatView, lp);
    }

    /**
     * 停止播放并关闭悬浮窗
     */
    public static void release(Context context) {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // The view is removed through the application context's WindowManager, the same kind of
        // context it was added with, and both fields are nulled so a second release does nothing.
        if (mFloatView != null) {
            ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).removeView(mFloatView);
            mFloatView = null;
        }
    }
}
