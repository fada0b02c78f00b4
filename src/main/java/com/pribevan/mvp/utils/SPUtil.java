/*
 * Wraps one private SharedPreferences file, created lazily from the application instance. Its put
 * picks the typed setter from the value's runtime class, and its getters take defaults.
 */
package com.pribevan.mvp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * The app's preferences file ("_" + package name, where the first-install flag lives).
 */
public class SPUtil {
    private static SPUtil instance;
    private final SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getSharedPreferences(String.format("_%s", context.getPackageName()), Context.MODE_PRIVATE);
    }

    public static synchronized SPUtil get() {
        // XSBCoreApplication must exist at the first call.
        if (instance == null) instance = new SPUtil(XSBCoreApplication.getInstance());
        return instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor e = sp.edit();
        // Null removes the key; Double and any other type are stored as their String.valueOf text,
        // so put(k, 1.5) is later read back through getString as "1.5", not as a number.
        if (value == null) e.remove(key);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, String.valueOf(value));
        // apply writes to disk in the background.
        e.apply();
    }

    public String getString(String key) {
        // Without a default, an absent key gives null.
        return sp.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
