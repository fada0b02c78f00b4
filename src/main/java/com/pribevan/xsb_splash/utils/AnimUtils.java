/*
 * Builds a float ValueAnimator, forwards its values, start and end to a ValueAnimCallback, and
 * returns it already running.
 */
package com.pribevan.xsb_splash.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.pribevan.xsb_splash.i.ValueAnimCallback;

/**
 * Value animations for the splash.
 */
public final class AnimUtils {
    private AnimUtils() {
    }

    /** Animates from..to over time ms, reporting each value, the start and the end. */
    public static ValueAnimator createValueAnim(float from, float to, long time, ValueAnimCallback<Float> callback) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(time);
        // ofFloat animators produce Float values, so the cast holds.
        animator.addUpdateListener(a -> callback.onUpdate((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                callback.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after cancel(), so onEnd fires whether the
                // animation completes or is cancelled.
                callback.onEnd();
            }
        });
        // The listeners are attached before start(), so onStart is not missed. The returned
        // animator lets the caller cancel it.
        animator.start();
        return animator;
    }
}
