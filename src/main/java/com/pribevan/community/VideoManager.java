package com.pribevan.community;

import android.content.res.Resources;
import android.widget.TextView;

import com.pribevan.video.VideoTimeBar;

/**
 * The look of a community video's progress bar and time.
 */
public class VideoManager {
    /**
     * Colours the bar: on a page of its own (standalone) the played part is white over grey,
     * inside the home tabs the theme red; highlight makes the scrubber show.
     */
    public static void setTimeBarStyle(VideoTimeBar timeBar, boolean standalone, Resources resources, boolean highlight) {
        if (timeBar == null) return;
        int played = standalone ? 0xFFFFFFFF : 0xFFD7000F;
        timeBar.setPlayedColor(played);
        timeBar.setScrubberColor(highlight ? played : 0x00000000);
        timeBar.setBufferedColor(0x66FFFFFF);
        timeBar.setUnplayedColor(0x33FFFFFF);
    }

    /** "current / duration", e.g. 00:12 / 01:30. */
    public static void setTimeText(TextView textView, String current, String duration) {
        if (textView != null) textView.setText(current + " / " + duration);
    }
}
