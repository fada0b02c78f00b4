/*
 * Keeps a static list of live activities so that finishAll can finish them all and killMyPid can
 * end the process.
 */
package vellavio.android.com.depends.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的 Activity，用于全部关闭并退出进程
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Iterates over a copy, so list changes during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, since finished activities are destroyed later.
        activities.clear();
    }

    /**
     * Ends this process at once; finishAll is meant to run before it.
     */
    public static void killMyPid() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
