package com.pribevan.xsb_vr;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import java.util.Locale;

/**
 * Helpers of the VR player screens.
 */
public class Utils {
    /**
     * A time in milliseconds as mm:ss, or h:mm:ss from an hour up.
     */
    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s) : String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }

    /**
     * Shows the buffering mark turning, or hides it.
     */
    public static void setBufferAnim(ImageView view, boolean buffering) {
        if (view == null) return;
        if (buffering) {
            view.setVisibility(View.VISIBLE);
            RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            turn.setDuration(800);
            turn.setRepeatCount(Animation.INFINITE);
            turn.setInterpolator(new LinearInterpolator());
            view.startAnimation(turn);
        } else {
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }
    }
}
