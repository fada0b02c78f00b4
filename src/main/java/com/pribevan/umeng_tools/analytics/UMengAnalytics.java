/*
 * The start and end calls for a page should carry the same pageName so that Umeng can pair them as
 * one visit.
 */
package com.pribevan.umeng_tools.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Page statistics through Umeng.
 */
public class UMengAnalytics {
    public static void onPageStart(Context context, String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }
}
