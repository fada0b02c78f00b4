package com.pribevan.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a url that belongs to another app (any scheme but http, https and this app's own).
 */
public final class TurnToUrlUtils {
    private TurnToUrlUtils() {
    }

    /** True when the url was handed to another app. */
    public static boolean startThirdApp(String url, Context context) {
        if (TextUtils.isEmpty(url) || context == null) return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || scheme.startsWith("http") || scheme.equals("file") || scheme.equals("javascript")
                || scheme.equals("about") || scheme.equals("data")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(null);
        if (intent.resolveActivity(context.getPackageManager()) == null) return false;
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
