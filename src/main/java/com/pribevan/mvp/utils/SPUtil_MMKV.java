/*
 * Wraps MMKV with the same put and typed-getter shape as SPUtil: get() returns the shared wrapper
 * over the default store, and get(id) returns a new wrapper over a named store. Each call resolves
 * the store again through mmkv(), so MMKV must be initialized before first use.
 */
package com.pribevan.mvp.utils;

import com.tencent.mmkv.MMKV;

/**
 * Key-value settings kept in MMKV's default store.
 */
public class SPUtil_MMKV {
    private static SPUtil_MMKV instance;
    /**
     * Null selects the default store.
     */
    private String id;

    public static synchronized SPUtil_MMKV get() {
        if (instance == null) instance = new SPUtil_MMKV();
        return instance;
    }

    /** The store with this id (MMKV's own file). */
    public static SPUtil_MMKV get(String id) {
        // Not cached: every call returns a fresh wrapper, but wrappers with the same id read and
        // write the same data.
        SPUtil_MMKV util = new SPUtil_MMKV();
        util.id = id;
        return util;
    }

    private MMKV mmkv() {
        return id == null ? MMKV.defaultMMKV() : MMKV.mmkvWithID(id);
    }

    public void clear() {
        mmkv().clearAll();
    }

    public void put(String key, Object value) {
        // Null removes the key; types other than the four shown are stored as String.valueOf text.
        if (value == null) mmkv().removeValueForKey(key);
        else if (value instanceof Boolean) mmkv().encode(key, (Boolean) value);
        else if (value instanceof Integer) mmkv().encode(key, (Integer) value);
        else if (value instanceof Long) mmkv().encode(key, (Long) value);
        else if (value instanceof Float) mmkv().encode(key, (Float) value);
        else mmkv().encode(key, String.valueOf(value));
    }

    public String getString(String key) {
        return mmkv().decodeString(key, null);
    }

    public String getString(String key, String defValue) {
        return mmkv().decodeString(key, defValue);
    }

    /**
     * An absent key gives 0.
     */
    public int getInt(String key) {
        return mmkv().decodeInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return mmkv().decodeInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mmkv().decodeLong(key, defValue);
    }

    public boolean getBoolean(String key) {
        return mmkv().decodeBool(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mmkv().decodeBool(key, defValue);
    }

    public void remove(String key) {
        mmkv().removeValueForKey(key);
    }
}
