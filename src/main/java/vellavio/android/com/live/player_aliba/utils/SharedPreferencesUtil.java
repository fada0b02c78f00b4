/*
 * Static wrapper over a single SharedPreferences file chosen by newInstance; every read and write
 * goes to the file chosen last, so newInstance must run first.
 */
package vellavio.android.com.live.player_aliba.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具：newInstance 选定文件，之后的静态读写都作用于该文件。
 */
public class SharedPreferencesUtil {
    /**
     * Shared by all callers in the process and null until newInstance runs, so any earlier read or
     * write throws NullPointerException.
     */
    private static SharedPreferences mSharedPreferences;

    public static void newInstance(Context context, String fileName) {
        // The application context is used rather than the one passed in, so an activity passed
        // here is not held on to.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getString that
        // follows already sees the new value.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return mSharedPreferences.getString(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }
}
