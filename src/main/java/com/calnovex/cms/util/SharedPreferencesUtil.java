/*
 * Keeps a single static SharedPreferences handle. newInstance must run before any getter or saver,
 * since until then sp is null and every call would throw NullPointerException. A later call
 * switches all callers to the new file.
 */
package com.calnovex.cms.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file at a time: newInstance picks the file, the static getters and savers use it.
 */
public class SharedPreferencesUtil {
    private static SharedPreferences sp;

    public static void newInstance(Context context, String fileName) {
        // The application context keeps the static field from holding on to an Activity.
        sp = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        // apply writes to disk asynchronously, but a following getString already sees the new
        // value in memory.
        sp.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
