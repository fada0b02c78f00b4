/*
 * A DefaultTimeBar whose position, buffered position and duration setters may be called from any
 * thread. Off the main thread, each update is posted to the view's main thread. Every update that
 * is applied is copied to an optional second bar set through setBottomBar, and position updates
 * also notify a listener with the current duration.
 */
package com.pribevan.video;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * 视频进度条
 */
public class VideoTimeBar extends DefaultTimeBar {

    /**
     * 监听时间变化的监听器
     */
    public interface OnPositionChangeListener {
        //this method called on main thread!!!
        void onPositionChange(long currentPosition, long totalPosition);
    }

    /**
     * Mirror bar. Its setters run their work directly, because updates reach it already on the
     * main thread.
     */
    VideoTimeBar bottomBar;
    OnPositionChangeListener onPositionChangeListener;
    /**
     * Last duration passed to setDuration. It is stored at once on the calling thread and sent as
     * the total to the position listener.
     */
    long duration;

    public VideoTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setBottomBar(VideoTimeBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void setBufferedPosition(final long bufferedPosition) {
        // Comparing loopers tells whether the caller is on the main thread. post() runs the update
        // there later, after any updates already queued.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            setBufferedPositionMainThread(bufferedPosition);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    setBufferedPositionMainThread(bufferedPosition);
                }
            });
        }
    }

    private void setBufferedPositionMainThread(long bufferedPosition) {
        super.setBufferedPosition(bufferedPosition);
        if (null != bottomBar) {
            bottomBar.setBufferedPosition(bufferedPosition);
        }
    }

    @Override
    public void setDuration(final long duration) {
        this.duration = duration;
        if (Looper.getMainLooper() == Looper.myLooper()) {
            setDurationMainThread(duration);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    setDurationMainThread(duration);
                }
            });
        }
    }

    private void setDurationMainThread(long duration) {
        super.setDuration(duration);
        if (null != bottomBar) {
            bottomBar.setDuration(duration);
        }
    }

    @Override
    public void setPosition(final long position) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            setPositionMainThread(position);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    setPositionMainThread(position);
                }
            });
        }
    }

    private void setPositionMainThread(long position) {
        super.setPosition(position);
        if (null != bottomBar) {
            bottomBar.setPosition(position);
        }
        // Runs only on the main thread, so the listener can update views directly. The duration is
        // 0 until setDuration has been called.
        if (onPositionChangeListener != null) {
            onPositionChangeListener.onPositionChange(position, duration);
        }
    }

    public void setOnPositionChangeListener(OnPositionChangeListener onPositionChangeListener) {
        this.onPositionChangeListener = onPositionChangeListener;
    }
}
