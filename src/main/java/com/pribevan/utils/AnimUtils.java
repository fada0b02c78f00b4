package com.pribevan.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.pribevan.commone.i.IAnimationIng;

/**
 * Small view animations: a size or margin from one value to another, an animation resource, a
 * slide-in of a list.
 */
public class AnimUtils {
    /** type 1 animates the width, any other type the height. */
    private static void setSize(View view, int type, int value) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        if (type == 1) lp.width = value;
        else lp.height = value;
        view.setLayoutParams(lp);
    }

    /** Plays the animation resource anim on view. */
    public static void startAnimation(Context context, View view, int anim) {
        if (view == null) return;
        view.startAnimation(AnimationUtils.loadAnimation(context, anim));
    }

    /** Animates the width (type 1) or height of view from from to to in duration ms; listener follows each step. */
    public static ValueAnimator animateSize(View view, int type, int from, int to, long duration, IAnimationIng listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            int value = (int) a.getAnimatedValue();
            if (view != null) setSize(view, type, value);
            if (listener != null) listener.onAnimationIng(from, to, value);
        });
        animator.start();
        return animator;
    }

    /** Animates the left (type 1) or top margin of view from from to to in duration ms. */
    public static ValueAnimator animateMargin(View view, int type, int from, int to, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (type == 1) lp.leftMargin = (int) a.getAnimatedValue();
            else lp.topMargin = (int) a.getAnimatedValue();
            view.setLayoutParams(lp);
        });
        animator.start();
        return animator;
    }

    /** Slides view up into place (type 1) or fades it in, repeated times times. */
    public static void animateView(View view, int type, int times) {
        if (view == null) return;
        float distance = view.getResources().getDisplayMetrics().density * 40;
        animatePass(view, type, distance, Math.max(1, times));
    }

    /** Plays one pass of animateView and starts the next when it ends, remaining passes in all. */
    private static void animatePass(View view, int type, float distance, int remaining) {
        if (remaining <= 0) return;
        Runnable next = () -> animatePass(view, type, distance, remaining - 1);
        if (type == 1) {
            view.setTranslationY(distance);
            view.animate().translationY(0).setDuration(300).withEndAction(next).start();
        } else {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(300).withEndAction(next).start();
        }
    }
}
