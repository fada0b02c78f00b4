/*
 * Each addFavor call adds one heart at the bottom centre and animates it away; hearts from quick
 * taps overlap, each with its own animation.
 */
package com.calnovex.cms.live.UI;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.grrb.news.R;

/**
 * Above the praise button: each praise sends a heart floating up that fades out.
 */
public class HeartLayout extends FrameLayout {

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.icon_live_heart);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The heart rises by the layout's full height while fading over 1.5 seconds, then is
        // removed so finished hearts do not pile up. Before the layout is measured getHeight() is
        // 0, and the heart only fades in place.
        heart.animate().translationY(-getHeight()).alpha(0f).setDuration(1500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        }).start();
    }
}
