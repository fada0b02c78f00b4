package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.Stack;

/**
 * The stack of open activities: the current (top) one, the one before it, lookups and finishing.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    public static AppManager getAppManager() {
        return instance;
    }

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** The top activity, or null when none is open. */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** The activity below the top one, or null. */
    public Activity lastActivity() {
        return activityStack.size() < 2 ? null : activityStack.get(activityStack.size() - 2);
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T findActivity(Class<T> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass() == cls) return (T) activity;
        }
        return null;
    }

    /** Whether an open activity was started with this route as its data. */
    public boolean containsActivityRouter(String route) {
        if (TextUtils.isEmpty(route)) return false;
        for (Activity activity : activityStack) {
            if (activity.getIntent() != null && TextUtils.equals(route, activity.getIntent().getDataString())) return true;
        }
        return false;
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (activity.getClass() == cls) finishActivity(activity);
        }
    }

    public void finishAllActivity() {
        while (!activityStack.isEmpty()) finishActivity(activityStack.lastElement());
    }

    public void appExit(Object context) {
        finishAllActivity();
    }
}
