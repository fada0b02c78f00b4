/*
 * Thin helpers over SWUtil. getBuilder creates an SWBuilder from an event name, click key, page
 * name and page ID, and the other methods pass a builder on to SWUtil.
 */
package com.pribevan.xsb_service.utils;

import androidx.annotation.NonNull;

import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

public class StatisticsUtils {

    public static SWBuilder getBuilder(String mListEvent,String mClickEventKey, String pageName, String pageId) {
        return new SWBuilder(mListEvent, mClickEventKey, pageName, pageId);
    }

    public static void onEvent(@NonNull SWBuilder builder) {
        SWUtil.onEvent(builder);
    }

    public static void onPageEnd(@NonNull SWBuilder builder, long mFragmentStartTime) {
        // Adds the elapsed time in whole seconds, truncated by integer division: 2,999 ms since
        // mFragmentStartTime gives "2". mFragmentStartTime must be a System.currentTimeMillis
        // value.
        builder.put("event_duration", String.valueOf((System.currentTimeMillis() - mFragmentStartTime) / 1000));
        SWUtil.onPageEnd(builder);
    }

    public static void onPageStart(@NonNull SWBuilder builder) {
        SWUtil.onPageStart(builder);
    }
}
