// Stand-in for the EasyBarrage library: comments fly from right to left across a few rows.
package com.kd.easybarrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BarrageView extends FrameLayout {
    private static final int ROWS = 4;
    private final List<ObjectAnimator> running = new ArrayList<>();
    private int next;

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBarrage(Barrage barrage) {
        TextView tv = new TextView(getContext());
        tv.setText(barrage.content);
        tv.setTextColor(barrage.color);
        tv.setSingleLine();
        tv.setShadowLayer(2, 1, 1, 0xFF000000);
        int row = next++ % ROWS;
        LayoutParams lp = new LayoutParams(-2, -2);
        lp.topMargin = (int) (row * 28 * getResources().getDisplayMetrics().density);
        addView(tv, lp);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator anim = ObjectAnimator.ofFloat(tv, "translationX", width, -width);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(6000);
        anim.setStartDelay(row * 300L + (next / ROWS) * 1500L % 6000);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(anim);
                removeView(tv);
            }
        });
        running.add(anim);
        anim.start();
    }

    public void destroy() {
        for (ObjectAnimator anim : new ArrayList<>(running)) anim.cancel();
        running.clear();
        removeAllViews();
    }
}
