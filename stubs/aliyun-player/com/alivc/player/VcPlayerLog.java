// Stand-in for the Aliyun player log helper: writes to the Android log.
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {
    public static void e(String tag, String msg) { Log.e(tag, msg); }
}
