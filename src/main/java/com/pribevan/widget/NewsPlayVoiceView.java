/*
 * Plays one voice clip from a path and shows a play/pause icon, an elapsed time, a total time and
 * a progress bar. A host calls setBean and then setPath; these show a cached duration or probe it
 * with a throwaway MediaPlayer. The first tap builds a media source and starts the ExoPlayer.
 * Later taps toggle playWhenReady. The player listener swaps the icon and starts or stops a
 * one-second ticker. The ticker counts elapsed time by itself rather than reading the player. When
 * playback ends or the view is detached, release drops the player and source, so the next tap
 * starts over from zero.
 */
package com.pribevan.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.video.VideoCacheUtils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailLiveInformationBean;
import com.pribevan.xsb_news.listener.SimpleExoPlayerVoiceListener;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.io.IOException;

/**
 * @描 述 播放语音的view
 */
public class NewsPlayVoiceView extends FrameLayout {
    SimpleExoPlayer player;
    MediaSource mediaSource;
    ImageView img_playVoice;
    TextView tv_progressTime;
    TextView rtv_totalTime;
    SeekBar video_tool_SeekBar;
    String path;
    long currentPosition;
    SimpleExoPlayerVoiceListener listener;
    OnPlayVoiceListener onPlayVoiceListener;
    public boolean isEnd;
    NewsDetailLiveInformationBean bean;
    public long voiceTotalTime = -1;
    /**
     * Reposts itself every second until removeCallbacks stops it. playOrPause(true) schedules the
     * first tick, and pausing or release cancels it.
     */
    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            postDelayed(updateProgressAction, 1000);
        }
    };

    public NewsPlayVoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.news_layout_play_voice, this, true);
        img_playVoice = findViewById(R.id.img_playVoice);
        tv_progressTime = findViewById(R.id.tv_progressTime);
        rtv_totalTime = findViewById(R.id.rtv_totalTime);
        video_tool_SeekBar = findViewById(R.id.video_tool_SeekBar);
        img_playVoice.setOnClickListener(clickListener);
        video_tool_SeekBar.setEnabled(false);
        // 初始化播放器
        initPlayer();
    }

    /**
     * Requires a non-empty path (a released player is made anew); onLoadCompleted writes into
     * bean, so setBean must come first.
     */
    public void initMediaSource() {
        if (player == null) initPlayer();
        mediaSource = VideoCacheUtils.initMediaSource(getContext(), path);
        player.prepare(mediaSource, false, false);
        // Asked for here, with the listener on the player, so playOrPause shows the start.
        player.setPlayWhenReady(true);
        // A Handler made without arguments uses the calling thread's Looper, so these load
        // callbacks run on that thread and can update views.
        mediaSource.addEventListener(new Handler(), new MediaSourceEventListener() {
            @Override
            public void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

            }

            @Override
            public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
                // The media end time is taken as the clip length. It is stored in the bean too, so
                // a later setPath finds a non-zero voiceTime and skips probing.
                voiceTotalTime = mediaLoadData.mediaEndTimeMs;
                bean.voiceTime = mediaLoadData.mediaEndTimeMs;
                setTotalTime(mediaLoadData.mediaEndTimeMs);
            }

            @Override
            public void onLoadCanceled(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

            }

            @Override
            public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
                // The arguments are ignored by the error override below, which shows a toast and
                // resets the time and bar to zero.
                listener.error(null, null);
            }

            @Override
            public void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

            }

            @Override
            public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

            }
        });
    }

    /**
     * This is called from the constructor and again from initMediaSource after a release(), so a
     * fresh player and listener exist when the next tap loads the voice.
     */
    public void initPlayer() {
        // The player is registered below as both a player listener and an analytics listener, so
        // this one object receives both kinds of events.
        player = VideoCacheUtils.initPlayerOnly(getContext(), false, false);
        listener = new SimpleExoPlayerVoiceListener() {

            @Override
            public void error(AnalyticsListener.EventTime eventTime, String error) {
                ToastUtils.show(getContext(), "语音播放失败，请重试");
                tv_progressTime.setText(NewsCommonUtils.getStringForTime(0));
                video_tool_SeekBar.setProgress(0);

            }

            @Override
            public void playOrPause(boolean playWhenReady) {
                // The host is told first and gets the player itself, before the icon and ticker
                // change here.
                if (onPlayVoiceListener != null) {
                    onPlayVoiceListener.onPlayStateChange(playWhenReady, player);
                }
                if (playWhenReady) {
                    img_playVoice.setImageResource(R.mipmap.newsdetailspage_live_infor_voice_pause_btn);
                    postDelayed(updateProgressAction, 1000);
                } else {
                    img_playVoice.setImageResource(R.mipmap.newsdetailspage_live_infor_voice_play_btn);
                    removeCallbacks(updateProgressAction);
                }
            }

            @Override
            public void playEnd() {
                isEnd = true;
                img_playVoice.setImageResource(R.mipmap.newsdetailspage_live_infor_voice_play_btn);
                // Dropping the player and source sends the next tap down the mediaSource == null
                // branch, which rebuilds everything and starts from zero.
                release();
            }

        };
        player.addListener(listener);
        player.addAnalyticsListener(listener);


    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(path)) {
                ToastUtils.show(getContext(), "地址无效");
                return;
            }
            // A null source means the clip has never started or has been released. In that case
            // the progress is reset and a fresh source is prepared; otherwise the tap only flips
            // playWhenReady on the existing player.
            if (mediaSource == null) {
                isEnd = false;
                tv_progressTime.setText(NewsCommonUtils.getStringForTime(0));
                video_tool_SeekBar.setProgress(0);
                currentPosition = 0;
                initMediaSource();
            } else {
                if (isPlaying()) {
                    player.setPlayWhenReady(false);
                } else {
                    player.setPlayWhenReady(true);
                }
            }
        }
    };

    /**
     * 是否正在播放
     *
     * @return 返回播放状态
     */
    public boolean isPlaying() {
        // Buffering with playWhenReady set counts as playing. An ended or idle player never does,
        // even when playWhenReady is still true.
        return player.getPlaybackState() != Player.STATE_ENDED
                && player.getPlaybackState() != Player.STATE_IDLE && player.getPlayWhenReady();
    }


    @Override
    protected void onDetachedFromWindow() {
        // The icon is reset here because release does not touch the icon; release then stops the
        // player and the ticker.
        img_playVoice.setImageResource(R.mipmap.newsdetailspage_live_infor_voice_play_btn);
        super.onDetachedFromWindow();
        release();
    }

    /**
     * 释放资源
     */
    public void release() {
        isEnd = false;
        // The player is released and dropped (a second release, as on detach after the end, finds
        // none); the next click's initMediaSource makes a new one.
        if (player != null) player.release();
        player = null;
        mediaSource = null;
        // Without this, the self-reposting ticker would keep advancing the time after the player
        // is gone.
        removeCallbacks(updateProgressAction);
        tv_progressTime.setText(NewsCommonUtils.getStringForTime(0));
        video_tool_SeekBar.setProgress(0);
        currentPosition = 0;
    }

    public void setBean(NewsDetailLiveInformationBean bean) {
        this.bean = bean;
        // The bean's cached voiceTime is shown at once, and bean must not be null.
        setTotalTime(bean.voiceTime);
    }

    public void setOnPlayVoiceListener(OnPlayVoiceListener onPlayVoiceListener) {
        this.onPlayVoiceListener = onPlayVoiceListener;
    }

    /**
     * When the path is non-empty, setBean must be called first because bean.voiceTime is read
     * here. A cached non-zero voiceTime skips probing and is taken as the total.
     */
    public void setPath(String path) {
        this.path = path;
        // An empty path shows a total of zero and makes no probe.
        if (TextUtils.isEmpty(path))
            setTotalTime(0);
        else
            try {
                if (bean.voiceTime == 0) {
                    // This separate MediaPlayer is used only to read the duration. It is prepared
                    // asynchronously, and the result arrives in onPrepared.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    //设置数据源
                    mediaPlayer.setDataSource(path);
                    //准备播放
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // voicePath is null when Utils.isEmpty returns true, otherwise it is the
                            // bean's first extraUrl.
                            String voicePath = Utils.isEmpty(bean.extraUrl) ? null : bean.extraUrl.get(0);

                            // The probed duration is kept only if the bean's first extraUrl still
                            // equals the path that was probed. Otherwise the bean's voiceTime is
                            // shown if it has been set by then, and if not, 0 is shown and
                            // voiceTotalTime goes back to -1.
                            if (TextUtils.equals(voicePath, path)) {
                                voiceTotalTime = mediaPlayer.getDuration();
                                bean.voiceTime = mediaPlayer.getDuration();
                                setTotalTime(mediaPlayer.getDuration());
                            } else {
                                if (bean.voiceTime != 0) {
                                    setTotalTime(bean.voiceTime);
                                } else {
                                    voiceTotalTime = -1;
                                    setTotalTime(0);
                                }

                            }
                            // The probe has given its duration and is not played.
                            mediaPlayer.release();
                        }
                    });
                } else {
                    voiceTotalTime = bean.voiceTime;
                    setTotalTime(bean.voiceTime);

                }
            } catch (IOException e) {
                // An IOException from setDataSource is only printed, so the total time stays as
                // setBean left it.
                e.printStackTrace();
            }
    }

    public void setTotalTime(long time) {
        // time is in milliseconds and is cut to whole seconds: 65400 becomes 65.
        rtv_totalTime.setText(NewsCommonUtils.getStringForTime(time / 1000));
    }

    /**
     * Each tick adds 1000 ms and caps the value at voiceTotalTime. For a total of 2500, the ticks
     * give 1000, 2000, and then 3000 capped to 2500, so the bar shows 40, 80, then 100.
     */
    public void updateProgress() {
        currentPosition = currentPosition + 1000;
        if (currentPosition >= voiceTotalTime) currentPosition = voiceTotalTime;
        tv_progressTime.setText(NewsCommonUtils.getStringForTime(currentPosition / 1000));
        // The check for zero avoids division by zero, which would happen when the probe or the
        // load gave a duration of 0.
        video_tool_SeekBar.setProgress(voiceTotalTime == 0 ? 0 : (int) (currentPosition * 100 / voiceTotalTime));
    }

    /**
     * Receives the playWhenReady flag and the player on each play or pause change.
     */
    public interface OnPlayVoiceListener {
        void onPlayStateChange(boolean playWhenReady, SimpleExoPlayer player);
    }
}
