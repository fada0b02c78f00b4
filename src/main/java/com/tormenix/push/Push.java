// Stand-in for the vendor push service: there is no push channel here, so init only keeps the
// config; no client id, token or message ever arrives.
package com.tormenix.push;

import android.content.Context;

public final class Push {
    private static PushConfig config;

    private Push() {
    }

    public static void init(Context context, PushConfig pushConfig) {
        config = pushConfig;
    }

    public static PushConfig getConfig() {
        return config;
    }
}
