/*
 * Reads and writes strings in one app-private preferences file that a static field holds;
 * newInstance picks the file for all later calls.
 */
package com.calnovex.cms.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings in one preferences file, chosen by newInstance before each read or write.
 */
public class SharedPreferencesUtil {
    /**
     * Shared by every caller and replaced by each newInstance call; getString or saveString before
     * the first newInstance throws NullPointerException.
     */
    private static SharedPreferences preferences;

    public static void newInstance(Context context, String fileName) {
        preferences = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        // apply writes to disk in the background, while getString sees the new value at once.
        preferences.edit().putString(key, value).apply();
    }
}
