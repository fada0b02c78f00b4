/*
 * Forwards to android.util.Log only when the build flag is on. String.valueOf turns a null message
 * into the text "null".
 */
package com.android.grrb.utils;

import android.util.Log;

import com.android.grrb.BuildConfig;

/**
 * 日志工具：只在 LOG_DEBUG 打开时输出。
 */
public class Loger {
    public static void e(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
