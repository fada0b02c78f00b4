/*
 * Counts reading time down in an inflated text view. setCountdownTime stores the seconds and shows
 * them. startCountdown runs a CountDownTimer over that span and updates the text each second. When
 * the timer finishes, it shows the done text and calls UMengToolsInit.doTask with the task name
 * held as an integer resource. stopCountdown cancels the timer, and detaching calls it, so a
 * detached view never reaches onFinish. Call setCountdownTime before startCountdown; with zero or
 * fewer seconds, nothing starts.
 */
package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.xsb_news_common.R;

import java.util.Locale;

/**
 * The reading-task bubble of a detail page: counts the reading time down (seconds) and, once it
 * runs out, reports the reading task done.
 */
public class NewsReadCountdownView extends FrameLayout {
    private final TextView mCountdownView;
    private long countdownSeconds;
    private CountDownTimer timer;

    public NewsReadCountdownView(@NonNull Context context) {
        this(context, null);
    }

    public NewsReadCountdownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mCountdownView = LayoutInflater.from(context).inflate(R.layout.item_qk_read_countdown, this, true).findViewById(R.id.rtv_read_countdown);
        // A clickable view takes the taps on the bubble, so they do not pass to the views below
        // it.
        setClickable(true);
    }

    public void setCountdownTime(long seconds) {
        countdownSeconds = seconds;
        show(seconds);
    }

    public void startCountdown() {
        // Cancelling first stops a restart from leaving two timers that would both report the
        // task.
        stopCountdown();
        if (countdownSeconds <= 0) return;
        // A restart always counts from the full countdownSeconds, not from the time left. For
        // example, 90 seconds gives a 90000 ms span with a tick every 1000 ms.
        timer = new CountDownTimer(countdownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 89400 ms left gives (89400 + 999) / 1000 = 90 and shows 01:30.
                show((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                show(0);
                UMengToolsInit.doTask(getContext(), getResources().getInteger(R.integer.news_read_task_name));
            }
        }.start();
    }

    public void stopCountdown() {
        if (timer != null) timer.cancel();
        timer = null;
    }

    private void show(long seconds) {
        // For example, 125 seconds shows 02:05. Zero or less shows the done text.
        mCountdownView.setText(seconds > 0 ? String.format(Locale.getDefault(), "%02d:%02d", seconds / 60 % 60, seconds % 60) : "任务已完成");
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCountdown();
        super.onDetachedFromWindow();
    }
}
