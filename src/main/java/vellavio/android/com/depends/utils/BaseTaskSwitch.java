/*
 * Counts started activities to tell when the app goes to the foreground or background. init
 * registers one shared instance as lifecycle callbacks. Later calls return it without registering
 * again and ignore their application argument. Only the started and stopped callbacks change the
 * count. The listener can be set or replaced at any time and may be null.
 */
package vellavio.android.com.depends.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 监听应用前后台切换：按已启动的 Activity 计数，0 变 1 为切到前台，1 变 0 为切到后台。
 */
public class BaseTaskSwitch implements Application.ActivityLifecycleCallbacks {
    private int mCount = 0;
    private OnTaskSwitchListener mOnTaskSwitchListener;
    private static BaseTaskSwitch mBaseLifecycle;

    /**
     * Registration happens only on the first call.
     */
    public static BaseTaskSwitch init(Application application) {
        if (null == mBaseLifecycle) {
            mBaseLifecycle = new BaseTaskSwitch();
            application.registerActivityLifecycleCallbacks(mBaseLifecycle);
        }
        return mBaseLifecycle;
    }

    public void setOnTaskSwitchListener(OnTaskSwitchListener listener) {
        mOnTaskSwitchListener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment tests the count before the increase. For example, starting A moves it
        // from 0 to 1 and fires foreground, then B moves it from 1 to 2 without firing.
        if (mCount++ == 0 && mOnTaskSwitchListener != null) {
            mOnTaskSwitchListener.onTaskSwitchToForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement tests the count after the decrease. Continuing the example, A stopping
        // gives 1 and B stopping gives 0, which fires background once.
        if (--mCount == 0 && mOnTaskSwitchListener != null) {
            mOnTaskSwitchListener.onTaskSwitchToBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface OnTaskSwitchListener {
        void onTaskSwitchToForeground();

        void onTaskSwitchToBackground();
    }
}
