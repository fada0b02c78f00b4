package com.pribevan.xsb_mine.utils;

import android.view.View;

import java.util.List;

/**
 * List and view helpers of the mine screens.
 */
public class NewsUtil {
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** Sets the visibility and hands the view back for further calls. */
    public static <T extends View> T setVisibility(T view, int visibility) {
        if (view != null) view.setVisibility(visibility);
        return view;
    }
}
