/*
 * Each debug-level method ends up in logWithTag, which reads the shared static debug flag on every
 * call, so a call to setDebug changes all later calls at once. The error methods call Log.e
 * directly and never read the flag.
 */
package com.pribevan.utils;

import android.util.Log;

/**
 * The app's log. Debug lines are written only while debugging is on; errors always are.
 */
public final class LogUtils {
    private static final String TAG = "xsb";
    /**
     * Starts off, so debug lines stay silent until setDebug(true) is called.
     */
    private static boolean debug = false;

    private LogUtils() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void log(Object msg) {
        logWithTag(TAG, msg);
    }

    public static void log(String tag, Object msg) {
        logWithTag(tag, msg);
    }

    public static void debug(Object msg) {
        log(msg);
    }

    public static void logMessage(Object msg) {
        log(msg);
    }

    public static void print(String tag, Object msg) {
        logWithTag(tag, msg);
    }

    public static void logTag(String tag, Object msg) {
        logWithTag(tag, msg);
    }

    public static void logWithTag(String tag, Object msg) {
        // String.valueOf turns a null msg into the text "null" rather than throwing.
        if (debug) Log.d(tag, String.valueOf(msg));
    }

    public static void logError(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(Object msg) {
        logError(msg);
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Object msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
