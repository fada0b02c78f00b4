// Stand-in for the statistics service ("four abilities" analytics) behind SWUtil: events are kept in memory and logged, never sent.
package com.pribevan.xsb_statistics;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SWUtil {
    private static final String TAG = "SWUtil";
    /**
     * record keeps at most this many events and drops the oldest when it is exceeded.
     */
    private static final int MAX_KEPT = 200;
    /** Whether page and click events (onEvent, onPageStart/End) are recorded. */
    public static boolean analyticsEnabled = true;
    /**
     * Filled in by initFourPowerAnalysis and init. Until then, or while they are null or empty,
     * record leaves app_key, channel and device_id out.
     */
    private static String channel, deviceId, appKey;
    /**
     * The list is synchronized, and record and getEvents also hold its lock, so the add-then-trim
     * step and the snapshot copy each happen as one step.
     */
    private static final List<Map<String, String>> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public static void initFourPowerAnalysis(String key) {
        appKey = key;
    }

    public static void init(SWInitInterface host, String channel, String deviceId, boolean debug) {
        SWUtil.channel = channel;
        SWUtil.deviceId = deviceId;
    }

    public static void onEvent(SWBuilder builder) {
        // analyticsEnabled gates only these three methods. Named Events passed to
        // addAndUploadEvents and logout are recorded whatever its value.
        if (analyticsEnabled && builder != null) record("event", builder.params);
    }

    public static void onPageStart(SWBuilder builder) {
        if (analyticsEnabled && builder != null) record("page_start", builder.params);
    }

    public static void onPageEnd(SWBuilder builder) {
        if (analyticsEnabled && builder != null) record("page_end", builder.params);
    }

    public static Event createFourPowerEvent(String name) {
        return new Event(name);
    }

    public static Event newEvent(String name) {
        return new Event(name);
    }

    public static void addAndUploadEvents(Event event) {
        // The event's name becomes the kind, so its stored map holds the same name under both
        // event_name and kind.
        if (event != null) record(event.name, event.params);
    }

    public static void track(Event event) {
        addAndUploadEvents(event);
    }

    /** The user logs out. */
    public static void logout(String id, String nickName) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("user_id", id);
        m.put("nick_name", nickName);
        record("logout", m);
    }

    public static List<Map<String, String>> getEvents() {
        synchronized (EVENTS) {
            // Returns a copy, so the caller can iterate it without the lock, and later records do
            // not change it.
            return new ArrayList<>(EVENTS);
        }
    }

    private static void record(String kind, Map<String, String> params) {
        // The params are copied, so later puts on the builder or Event do not change a stored
        // entry. The keys added next overwrite any same-named ones; for example, a builder key
        // kind=x is stored as kind=event.
        Map<String, String> m = new LinkedHashMap<>(params);
        m.put("kind", kind);
        if (!TextUtils.isEmpty(appKey)) m.put("app_key", appKey);
        if (!TextUtils.isEmpty(channel)) m.put("channel", channel);
        if (!TextUtils.isEmpty(deviceId)) m.put("device_id", deviceId);
        synchronized (EVENTS) {
            EVENTS.add(m);
            // Index 0 is the oldest entry. The 201st event pushes out the first, and the size
            // stays at 200.
            if (EVENTS.size() > MAX_KEPT) EVENTS.remove(0);
        }
        Log.d(TAG, m.toString());
    }

    /** A named event with its parameters. */
    public static class Event {
        final String name;
        /**
         * Insertion order is kept, so event_name comes first in the logged map.
         */
        final Map<String, String> params = new LinkedHashMap<>();

        Event(String name) {
            this.name = name;
            params.put("event_name", name);
        }

        public Event addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Event putParam(String key, String value) {
            return addParam(key, value);
        }

        public Event put(String key, String value) {
            return addParam(key, value);
        }
    }
}
