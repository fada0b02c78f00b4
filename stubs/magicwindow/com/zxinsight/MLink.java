// Stand-in for the MagicWindow deep-link router: links go to the default callback; there is no link service to resolve keys.
package com.zxinsight;

import android.app.ActivityThread;
import android.content.Context;
import android.net.Uri;

import com.zxinsight.mlink.MLinkCallback;

import java.util.HashMap;
import java.util.Map;

public class MLink {
    static final MLink INSTANCE = new MLink();
    private MLinkCallback defaultCallback;

    public static MLink getInstance(Context context) { return INSTANCE; }

    public void registerDefault(MLinkCallback callback) { defaultCallback = callback; }

    /** Keyed routes come from the link service, which is not here: nothing is registered. */
    public void registerWithAnnotation(Context context) {}

    /** Hands the link and its query parameters to the default callback. */
    public void router(Uri uri) {
        if (defaultCallback == null || uri == null) return;
        Map<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
        defaultCallback.execute(params, uri, ActivityThread.currentApplication());
    }

    /** Deferred links come from the link service, which is not here: there is none to deliver. */
    public void checkYYB() {}
}
