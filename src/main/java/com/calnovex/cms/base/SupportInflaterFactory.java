package com.calnovex.cms.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Constructor;

/**
 * Build glue for the support-library screens: the app's resources come from the AndroidX
 * libraries, so their decor and menu layouts name AndroidX widgets; this inflater factory makes
 * the support classes of the same names instead, and hands every other view to AppCompat.
 */
public class SupportInflaterFactory implements LayoutInflater.Factory2 {
    private static final String[][] PREFIXES = {
            {"androidx.appcompat.widget.", "android.support.v7.widget."},
            {"androidx.appcompat.view.menu.", "android.support.v7.view.menu."},
            {"androidx.appcompat.app.", "android.support.v7.app."},
            {"androidx.core.widget.", "android.support.v4.widget."},
    };
    private final AppCompatActivity activity;

    public SupportInflaterFactory(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        for (String[] p : PREFIXES) {
            if (name.startsWith(p[0])) {
                try {
                    Constructor<?> c = Class.forName(p[1] + name.substring(p[0].length()))
                            .getConstructor(Context.class, AttributeSet.class);
                    return (View) c.newInstance(context, attrs);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return activity.getDelegate().createView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    /** Puts the factory on each support screen's inflater before the screen is created. */
    public static class Installer implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof AppCompatActivity) {
                LayoutInflater inflater = activity.getLayoutInflater();
                if (inflater.getFactory() == null) {
                    LayoutInflaterCompat.setFactory2(inflater, new SupportInflaterFactory((AppCompatActivity) activity));
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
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
        }
    }
}
