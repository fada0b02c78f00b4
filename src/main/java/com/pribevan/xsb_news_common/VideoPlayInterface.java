package com.pribevan.xsb_news_common;

import android.app.Activity;

/**
 * A screen that hosts the shared video card (VideoPlayerViewManager): the manager registers its
 * network receiver on {@link #getActivity()} and reacts only to broadcasts for that activity.
 */
public interface VideoPlayInterface {
    Activity getActivity();
}
