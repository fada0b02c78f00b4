// Stand-in for the Umeng Xiaomi push channel: registration simply completes, no vendor channel is opened.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {}
}
