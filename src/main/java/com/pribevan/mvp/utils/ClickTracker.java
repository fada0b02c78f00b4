package com.pribevan.mvp.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pribevan.mvp.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.util.List;
import java.util.Random;

/**
 * Click and view helpers: rapid repeat clicks are filtered, and comment boxes get a hint from the
 * configured comment words (R.id.comment_short_word / comment_long_word on the application).
 */
public final class ClickTracker {
    private static final long INTERVAL = 500;
    private static long lastClickTime;
    /** Set from an accepted tap until the main thread has handled it. */
    private static boolean inTap;
    private static final Random RANDOM = new Random();

    private ClickTracker() {
    }

    /**
     * True for a tap within 500 ms of the last accepted one. Further calls while an accepted tap is handled (the same
     * main-thread message: a handler that asks once for every button and again for one) answer false as the first did.
     */
    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        if (inTap && now - lastClickTime < INTERVAL && now >= lastClickTime) return false;
        if (now - lastClickTime < INTERVAL && now >= lastClickTime) return true;
        lastClickTime = now;
        inTap = true;
        new Handler(Looper.getMainLooper()).post(ClickTracker::tapHandled);
        return false;
    }

    private static synchronized void tapHandled() {
        inTap = false;
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) view.setVisibility(visibility);
    }

    public static void setComment_short_word(TextView view) {
        setHint(view, R.id.comment_short_word);
    }

    public static void setComment_long_word(TextView view) {
        setHint(view, R.id.comment_long_word);
    }

    private static void setHint(TextView view, int tagKey) {
        if (view == null || XSBCoreApplication.getInstance() == null) return;
        Object words = XSBCoreApplication.getInstance().getTag(tagKey, false);
        if (words instanceof List && !((List<?>) words).isEmpty()) {
            List<?> list = (List<?>) words;
            view.setHint(String.valueOf(list.get(RANDOM.nextInt(list.size()))));
        }
    }
}
