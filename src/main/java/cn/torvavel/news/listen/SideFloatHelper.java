/*
 * Keeps one shared MediaSideFloat and moves it onto the activity at the head of a queue of resumed
 * activities. init registers application lifecycle callbacks once: resume queues the activity and
 * tries to attach, while pause removes it and retries on the new head. Whether an activity accepts
 * the float is checked through AudioFloatMaskInterface, then an int intent extra, then a reflected
 * isAudioFloatDisable method. init must run before getSideFloat, because the float is built from
 * the stored application.
 */
package cn.torvavel.news.listen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Queue;

public class SideFloatHelper {
    /**
     * Holds resumed activities in resume order; after a pause, the float is re-attached to the
     * head of this queue.
     */
    public static Queue<Activity> sResumedQueue = new LinkedList<>();

    static Application application;

    private static MediaSideFloat sSideFloat;

    /**
     * Guards init so the lifecycle callbacks are registered only once per process.
     */
    private static boolean sInitialized;

    public static MediaSideFloat getSideFloat() {
        if (sSideFloat == null) {
            sSideFloat = new MediaSideFloat(application);
        }
        return sSideFloat;
    }

    public static void init(Context context) {
        if (sInitialized) {
            return;
        }
        sInitialized = true;

        Application app = (Application) context.getApplicationContext();
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

                // Activities whose simple class name contains HotStartActivity are never queued
                // and never given the float, on either resume or pause.
                if (activity.getClass().getSimpleName().contains("HotStartActivity")) {
                    return;
                }

                sResumedQueue.offer(activity);
                tryAttachToActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

                if (activity.getClass().getSimpleName().contains("HotStartActivity")) {
                    return;
                }

                sResumedQueue.remove(activity);

                // peek returns the oldest remaining resumed activity, or null when the queue is
                // empty, in which case nothing is re-attached.
                Activity nextActivity = sResumedQueue.peek();
                if (nextActivity != null) {
                    tryAttachToActivity(nextActivity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public static final String isAudioFloatDisableKey = "isAudioFloatDisable";

    private static boolean tryAttachToActivity(Activity activity) {
        if (activity == null) {
            return false;
        }

        if (activity instanceof AudioFloatMaskInterface) {
            if (!((AudioFloatMaskInterface) activity).isAudioFloatDisable()) {
                return getSideFloat().attachToActivity(activity);
            }
        } else {
            // An explicit intent extra takes precedence over the reflective lookup
            if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
                Bundle extras = activity.getIntent().getExtras();

                if (extras.containsKey(isAudioFloatDisableKey)) {
                    // The -1 default lets a non-int value under the key fall through to the
                    // reflective check; 0 attaches, and any other int returns false without
                    // attaching.
                    int val = extras.getInt(isAudioFloatDisableKey, -1);
                    if (val != -1) {
                        return val == 0 && getSideFloat().attachToActivity(activity);
                    }
                }
            }

            try {
                // getMethod sees only public methods, so a missing method or a non-Boolean result
                // leaves the float detached and returns false.
                Method method = activity.getClass().getMethod("isAudioFloatDisable");
                Object obj = method.invoke(activity);
                if (obj instanceof Boolean) {
                    boolean isDisable = (Boolean) obj;
                    if (!isDisable) {
                        return getSideFloat().attachToActivity(activity);
                    }
                }
            } catch (Exception ex) {
                // activity does not declare isAudioFloatDisable
            }
        }

        return false;
    }

    /**
     * Re-attaches the float to the queue head and returns false when the queue is empty or the
     * activity opts out.
     */
    public static boolean tryAttachToResumedActivity() {
        Activity activity = sResumedQueue.peek();
        return tryAttachToActivity(activity);
    }


}
