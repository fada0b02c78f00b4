// Stand-in for MMKV (its native library can't load on the JVM): a key-value store, one JSON file an id under the root that initialize() sets.
package com.tencent.mmkv;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Every encode or removal rewrites the whole file at once, in place of MMKV's memory-mapped store.
 * defaultMMKV(mode, cryptKey) ignores both arguments, so values are never encrypted. There is no
 * cross-process locking: each process loads its own copy when it opens an id and does not see
 * another process's later writes, unlike MMKV's multi-process mode.
 */
public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> OPENED = new HashMap<>();
    private static String rootDir;

    private final File file;
    private final JSONObject values;

    private MMKV(File file) {
        this.file = file;
        JSONObject loaded = new JSONObject();
        try {
            if (file.exists()) loaded = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        values = loaded;
    }

    public static String initialize(Context context) {
        return initialize(context.getFilesDir().getAbsolutePath() + "/mmkv");
    }

    public static synchronized String initialize(String root) {
        rootDir = root;
        OPENED.clear();
        new File(root).mkdirs();
        return root;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID(DEFAULT_ID);
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        MMKV kv = OPENED.get(mmapID);
        if (kv == null) OPENED.put(mmapID, kv = new MMKV(new File(rootDir, mmapID)));
        return kv;
    }

    private synchronized boolean put(String key, Object value) {
        try {
            values.put(key, value);
            return save();
        } catch (JSONException e) {
            return false;
        }
    }

    private boolean save() {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(values.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean encode(String key, String value) {
        return value == null ? removeValueForKey(key) : put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, (double) value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values.has(key) ? values.optString(key) : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        return values.optBoolean(key, defaultValue);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        return values.optInt(key, defaultValue);
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        return values.optLong(key, defaultValue);
    }

    public synchronized float decodeFloat(String key, float defaultValue) {
        return (float) values.optDouble(key, defaultValue);
    }

    public synchronized double decodeDouble(String key, double defaultValue) {
        return values.optDouble(key, defaultValue);
    }

    public synchronized boolean containsKey(String key) {
        return values.has(key);
    }

    public boolean contains(String key) {
        return containsKey(key);
    }

    public synchronized boolean removeValueForKey(String key) {
        values.remove(key);
        return save();
    }

    public synchronized void clearAll() {
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (java.util.Iterator<String> it = values.keys(); it.hasNext(); ) keys.add(it.next());
        for (String key : keys) values.remove(key);
        save();
    }

    public void removeValuesForKeys(String[] keys) {
        for (String key : keys) removeValueForKey(key);
    }

    // The SharedPreferences-style members the callers use.
    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public MMKV remove(String key) {
        removeValueForKey(key);
        return this;
    }

    /** Writes are already on disk. */
    public void apply() {
    }
}
