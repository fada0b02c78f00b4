/*
 * Runs as a WorkManager job that moves a countdown stored in SharedPreferences one step down.
 * doWork reads the stored value and compares it with the value kept in an application tag. If they
 * match, it returns at once; otherwise it records the new value. It then schedules a one-shot
 * Timer that, after one second, writes the value minus one back and sends it out as a local
 * broadcast. doWork returns success before the timer fires, so the write and the broadcast happen
 * on the Timer's own thread.
 */
package com.torsadex.familyeducation.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.torsadex.familyeducation.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.util.Timer;
import java.util.TimerTask;

public class StudyTimeWorker extends Worker {  //WorkManager定时任务，并使用SharedPreferences拿到存储的数值实现计时

    private static final String PREFS_NAME = "countdown_prefs";
    private static final String KEY_REMAINING_TIME = "remaining_time";
    public static final String ACTION_COUNTDOWN = "com.example.app.ACTION_COUNTDOWN";
    public static final String EXTRA_REMAINING_TIME = "remaining_time";

    public StudyTimeWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // 从 SharedPreferences 中读取保存的时间
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as 0, and this run then stores and broadcasts -1.
        long remainingTime = preferences.getLong(KEY_REMAINING_TIME, 0);
        String toast = "worker 取到的时间：" + remainingTime;
        Object o = XSBCoreApplication.getInstance().getTag(R.id.task_in_schedule, false);
        //若时间不变，则不处理
        if (o instanceof Long && remainingTime == (Long) o) {
            return Result.success();
        } else {
            XSBCoreApplication.getInstance().setTag(R.id.task_in_schedule, remainingTime);
        }
        // 减少时间并保存
        remainingTime -= 1;
        // The anonymous TimerTask can only capture an effectively final local, and remainingTime
        // was changed above.
        long tempRemainingTime = remainingTime;  // 创建一个临时变量来保存 remainingTime 的值

        // 模拟定时器
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 时间结束，执行相关操作
                preferences.edit().putLong(KEY_REMAINING_TIME, tempRemainingTime).apply();
                // 通过 Intent 传递剩余时间
                Intent intent = new Intent(ACTION_COUNTDOWN);
                intent.putExtra(EXTRA_REMAINING_TIME, tempRemainingTime);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                String toast = "定时结束，发送广播, 时间：" + tempRemainingTime;
                // Cancelling after the single run ends the Timer's background thread.
                timer.cancel();
            }
        }, 1000);
        return Result.success();
    }
}
