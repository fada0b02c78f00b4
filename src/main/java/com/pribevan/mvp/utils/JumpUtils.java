package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.pribevan.mvp.R;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.util.List;

/**
 * Opens screens by route. A route is a path (R.string route values such as "/main") or a url; a
 * path is put under default_scheme://default_host. The screen is the activity of this app whose
 * intent-filter takes the action R.string.xsb_action with that data. Extras come from the bundle;
 * a request code of 0 or more starts it for a result.
 */
public final class JumpUtils {
    private static final String TAG = "JumpUtils";

    private JumpUtils() {
    }

    public static void activityJump(Object from, int routeId) {
        activityJump(from, routeId, null, -1);
    }

    public static void activityJump(Object from, int routeId, int requestCode) {
        activityJump(from, routeId, null, requestCode);
    }

    public static void activityJump(Object from, int routeId, Bundle bundle) {
        activityJump(from, routeId, bundle, -1);
    }

    public static void activityJump(Object from, int routeId, Bundle bundle, int requestCode) {
        activityJump(from, XSBCoreApplication.getInstance().getString(routeId), bundle, requestCode);
    }

    public static void activityJump(Object from, String route) {
        activityJump(from, route, null, -1);
    }

    public static void activityJump(Object from, String route, int requestCode) {
        activityJump(from, route, null, requestCode);
    }

    public static void activityJump(Object from, String route, Bundle bundle) {
        activityJump(from, route, bundle, -1);
    }

    public static void activityObjectJump(Object from, String route, Bundle bundle, int requestCode) {
        activityJump(from, route, bundle, requestCode);
    }

    public static void activityJump(Object from, String route, Bundle bundle, int requestCode) {
        Context context = contextOf(from);
        if (context == null || TextUtils.isEmpty(route)) return;
        Intent intent = queryIntent(context, route.trim());
        if (intent == null) {
            Log.w(TAG, "no screen for route " + route);
            return;
        }
        if (bundle != null) intent.putExtras(bundle);
        try {
            if (from instanceof Fragment && requestCode >= 0) {
                ((Fragment) from).startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                if (requestCode >= 0) ((Activity) context).startActivityForResult(intent, requestCode);
                else context.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "cannot open " + route, e);
        }
    }

    /** The intent that opens a route in this app, or null when no screen takes it. */
    public static Intent queryIntent(Context context, String route) {
        if (context == null || TextUtils.isEmpty(route)) return null;
        Intent intent = new Intent(context.getString(R.string.xsb_action), Uri.parse(toUrl(context, route)));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
        ResolveInfo best = null;
        for (ResolveInfo info : list) {
            if (!context.getPackageName().equals(info.activityInfo.packageName)) continue;
            if (best == null || info.priority > best.priority) best = info;
        }
        if (best == null) return null;
        intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        return intent;
    }

    private static String toUrl(Context context, String route) {
        if (route.startsWith("/")) {
            return context.getString(R.string.default_scheme) + "://" + context.getString(R.string.default_host) + route;
        }
        return route;
    }

    private static Context contextOf(Object from) {
        if (from instanceof Fragment) return ((Fragment) from).getContext();
        if (from instanceof android.app.Fragment) return ((android.app.Fragment) from).getActivity();
        if (from instanceof Context) return (Context) from;
        if (from instanceof IBaseView) return ((IBaseView) from).getMyContext();
        if (from instanceof android.view.View) return ((android.view.View) from).getContext();
        return null;
    }

    /**
     * A value handed to a screen: the extra under key, else the query parameter of its route url.
     * A null key gives the route url itself.
     */
    public static String getString(String key, Intent intent) {
        if (intent == null) return null;
        if (key == null) return intent.getDataString();
        Bundle extras = intent.getExtras();
        if (extras != null && extras.get(key) != null) return String.valueOf(extras.get(key));
        Uri data = intent.getData();
        if (data != null && data.isHierarchical()) return data.getQueryParameter(key);
        return null;
    }

    /** As getString, read as an int; -1 when absent or not a number (callers test for -1). */
    public static int getInt(String key, Intent intent) {
        if (intent != null && intent.getExtras() != null && intent.getExtras().get(key) instanceof Integer) {
            return intent.getIntExtra(key, 0);
        }
        String value = getString(key, intent);
        try {
            return TextUtils.isEmpty(value) ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
