/*
 * Lets a caller pass an Animation.AnimationListener and override only the callbacks it needs,
 * since the other two stay empty.
 */
package com.tormenix.xsb_richEditText.imp;

import android.view.animation.Animation;

/** An AnimationListener whose callbacks do nothing unless overridden. */
public class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
