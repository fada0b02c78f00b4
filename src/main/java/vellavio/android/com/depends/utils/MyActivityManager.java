/*
 * Holds one process-wide reference to the activity most recently passed to setCurrentActivity.
 */
package vellavio.android.com.depends.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前在前台的 Activity（由 DependsApplication 的生命周期回调更新）
 */
public class MyActivityManager {
    private static final MyActivityManager instance = new MyActivityManager();
    /**
     * Held weakly, so that keeping the last activity here does not stop it from being
     * garbage-collected once it is destroyed.
     */
    private WeakReference<Activity> mCurrentActivity;

    public static MyActivityManager get() {
        return instance;
    }

    public Activity getCurrentActivity() {
        // Returns null both before any activity has been set and after the referenced activity has
        // been collected.
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }
}
