/*
 * Application base that exposes itself through a static getInstance. On create, it registers
 * lifecycle callbacks that keep two records current. ActivityCollector gets every activity on
 * creation and loses it on destruction. MyActivityManager is told which activity was last resumed.
 * Only the created, resumed and destroyed callbacks do anything.
 */
package vellavio.android.com.depends;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import vellavio.android.com.depends.utils.ActivityCollector;
import vellavio.android.com.depends.utils.MyActivityManager;

/**
 * The 2.6.1 base application: the network core's application below it, ReadApplication above it.
 * It keeps the list of open activities and the one in front.
 */
public class DependsApplication extends XSBCoreApplication {
    private static DependsApplication instance;

    public static DependsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate, so code running inside the parent's onCreate already gets
        // this instance from getInstance.
        instance = this;
        super.onCreate();
        // Activities created before this registration are not recorded.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityCollector.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The last resumed activity becomes current; pausing does not clear it.
                MyActivityManager.get().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Each destroyed activity leaves the list, so finishAll only sees live ones.
                ActivityCollector.removeActivity(activity);
            }
        });
    }

    public Typeface getTypeface() {
        return null;
    }
}
