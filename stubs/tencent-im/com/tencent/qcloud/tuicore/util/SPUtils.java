// Stand-in for the Tencent TUIKit preference helper: a named SharedPreferences file of the running app.
package com.tencent.qcloud.tuicore.util;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    public static final String DEFAULT_DATABASE = "TUIKit";
    private final String name;

    private SPUtils(String name) { this.name = name; }

    public static SPUtils getInstance() { return getInstance(DEFAULT_DATABASE); }

    public static SPUtils getInstance(String name) { return new SPUtils(name); }

    private SharedPreferences prefs() {
        return ActivityThread.currentApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) { return prefs().getString(key, ""); }

    public void put(String key, String value) { prefs().edit().putString(key, value).apply(); }
}
