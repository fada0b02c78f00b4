package com.calnovex.cms.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * The 1.1.4 screens that are open, in the order they were created.
 */
public class BaseAppManager {
    private static BaseAppManager instance;
    private final List<Activity> mActivities = new LinkedList<>();

    public static synchronized BaseAppManager getInstance() {
        if (instance == null) {
            instance = new BaseAppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** true when a screen of that simple class name is open. */
    public synchronized boolean isActivityHasAdd(String simpleName) {
        for (Activity activity : mActivities) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every open screen (leaving the app). */
    public synchronized void clear() {
        for (Activity activity : new LinkedList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
