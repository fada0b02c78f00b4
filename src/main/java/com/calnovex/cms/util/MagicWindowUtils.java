/*
 * Keeps a String-to-String routing map for the app's activities. It looks first in memory, then in
 * an ACache entry stored as JSON, and otherwise builds the map from the package's activity list
 * and writes it back to the cache. A single instance is shared through getInstance with
 * double-checked locking on a volatile field.
 */
package com.calnovex.cms.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.digital.utils.JsonUtils;

import java.util.HashMap;

public class MagicWindowUtils {
    public static String keys = "router";
    public static String aCacheRouterKeys = "aCacheRouterKeys";
    /**
     * Filled from the constructor's context and, if still null, from the application instance in
     * getAllRouterMap.
     */
    public ACache mCache;
    /**
     * 本地缓存所有的activity,路由key-value机制
     */
    private HashMap<String, String> allActivityMap = new HashMap();
    private Context context;
    /**
     * Volatile so that a thread that sees a non-null instance also sees its fields fully set.
     */
    private static volatile MagicWindowUtils instance;

    private MagicWindowUtils() {

    }

    public MagicWindowUtils(Context context) {
        this.context = context;
        if (mCache == null) {
            mCache = ACache.get(context);
        }
    }

    /**
     * Only the context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static MagicWindowUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (MagicWindowUtils.class) {
                if (instance == null) {
                    instance = new MagicWindowUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * 返回所有的activity路由表map
     */
    public HashMap<String, String> getAllRouterMap() {
        // A non-empty map in memory is returned at once; an empty one sends every call back to the
        // cache.
        if (allActivityMap != null && allActivityMap.size() > 0) {
            return allActivityMap;
        }

        if (mCache == null) {
            mCache = ACache.get(ReaderApplication.getInstace());
        }

        String allRouterKeys = mCache.getAsString(aCacheRouterKeys);

        HashMap<String, String> map = JsonUtils.parseData(allRouterKeys);
        // Only a non-null parsed map replaces the field, so allActivityMap never becomes null
        // here.
        if (map != null) {
            allActivityMap =  map;
        }

        if (allActivityMap == null || allActivityMap.size() <= 0) {//首次没有缓存，获取
            try {
                //获取当前app下的所有Activity信息
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                ActivityInfo[] listActivity = pi.activities;
                for (ActivityInfo ai : listActivity) {
                }
                // Stores the map as JSON under aCacheRouterKeys, so later loads can read it from
                // the cache.
                mCache.put(aCacheRouterKeys, JsonUtils.mapToJson(allActivityMap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return allActivityMap;
    }
}
