/*
 * Slides a view vertically in response to touch drags on another view. An upward drag of more than
 * 5 pixels in one move event slides the target 200 pixels down, and a downward drag brings it
 * back. Static flags are shared by every listener this class registers: isShow tracks whether the
 * view is up, isAnim is set by the animator listener while a slide runs, and isUp marks that the
 * next move must pick a fresh start point. Two factories also return TranslateAnimations that
 * slide a view by its own height.
 */
package com.calnovex.cms.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimUtils {
    public static boolean isShow = true;
    private static boolean isAnim;
    private static View lastView;
    private static boolean isUp;

    @SuppressLint("NewApi")
    public static void setObjectAnimator(View listenerView,final View moveView) {
        // Set so that a move arriving without a preceding down still seeds startY instead of using
        // zero.
        isUp = true;
        listenerView.setOnTouchListener((new View.OnTouchListener() {
            float dY;
            float newY;
            float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are ignored while a slide runs, so a drag cannot reverse an animation
                // halfway through.
                if (!isAnim) {
                    System.out.println("" + event.getAction());
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            isUp = false;
                            startY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // After an up or a finished slide, the first move only re-seeds the
                            // start point, so dY is not measured from a stale position.
                            if (isUp) {
                                startY = event.getY();
                                isUp = false;
                            }
                            newY = event.getY();
                            dY = newY - startY;
                            // Example: startY 300 and newY 290 give a dY of -10, so a shown view
                            // hides; a dY of -3 does nothing.
                            if (dY < -5 && isShow) {
                                hideBackBtn(moveView);
                            }
                            if (dY > 5 && !isShow) {
                                showBackBtn(moveView);
                            }
                            // Makes dY the change between consecutive events, not the change from
                            // the touch start, so a slow drag under 5 pixels per event never
                            // triggers.
                            startY = newY;
                            break;
                        case MotionEvent.ACTION_UP:
                            isUp = true;
                            break;
                        default:
                            break;
                    }
                }
                // Returning false leaves the event unconsumed, so listenerView still handles its
                // own touches and scrolling.
                return false;
            }
        }));

    }

    public static void resetView(View moveView) {
        if (!isShow) {
            showBackBtn(moveView);
        }
    }

    @SuppressLint("NewApi")
    public static boolean showBackBtn(View view) {
        isShow = true;
        // Runs from fixed values rather than the current translation, so the view always starts
        // 200 pixels low and ends at 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                new float[]{200, 0});
        animator.addListener(new MyAnimatorListener());
        animator.setDuration(200).start();
        System.out.println("showBackBtn");
        isUp = true;
        return true;
    }

    @SuppressLint("NewApi")
    public static void hideBackBtn(View view) {
        isShow = false;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                new float[]{0, 200});
        animator.addListener(new MyAnimatorListener());
        animator.setDuration(500).start();
        System.out.println("hideBackBtn");
        isUp = true;
    }

    /**
     * Marks isAnim from start to end of each slide; Android also calls onAnimationEnd after a
     * cancel.
     */
    @SuppressLint("NewApi")
    static
    private class MyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            isAnim = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isAnim = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }
    }

    /**
     * Slides a view from its place down by its own height.
     *
     * @return the translate animation
     */
    public static TranslateAnimation moveToViewBottom() {

        // With RELATIVE_TO_SELF, a delta of 1.0 is the view's full height, so an 80-pixel view
        // ends 80 pixels lower.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * Slides a view up from one own height below back to its place.
     *
     * @return the translate animation
     */
    public static TranslateAnimation moveToViewLocation() {

        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }
}
