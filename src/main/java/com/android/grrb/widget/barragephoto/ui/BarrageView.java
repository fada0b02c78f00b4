/*
 * Floats adapter items from right to left across the view. Setting an adapter registers a data
 * listener that restarts the emit loop. Each emit builds a view for the next item, puts it on a
 * random row, animates translationX from the right edge to just past the left edge, removes it at
 * the end, and schedules the next emit after the interval. The index wraps and counts rounds, so
 * emitting stops once the repeat count is reached unless repeat is -1. Leaving the window cancels
 * the pending emit.
 */
package com.android.grrb.widget.barragephoto.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.android.grrb.widget.barragephoto.adapter.BarrageAdapter;

import java.util.List;
import java.util.Random;

/**
 * 弹幕：按间隔从右向左飘过适配器中的弹幕，行位置随机；repeat 为 -1 时循环
 */
public class BarrageView extends FrameLayout {
    private Options mOptions = new Options();
    private BarrageAdapter<Object> mAdapter;
    /**
     * Index of the next item to emit; set back to 0 when it reaches the end of the data.
     */
    private int mNext;
    /**
     * Counts full passes through the data, compared with Options.repeat.
     */
    private int mRounds;
    private final Random mRandom = new Random();
    /**
     * One shared Runnable, so removeCallbacks can find and cancel the pending emit.
     */
    private final Runnable mEmit = this::emit;

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(Options options) {
        mOptions = options;
    }

    @SuppressWarnings("unchecked")
    public <T> void setAdapter(BarrageAdapter<T> adapter) {
        // The unchecked cast holds because the view only hands this adapter items taken from its
        // own data.
        mAdapter = (BarrageAdapter<Object>) adapter;
        adapter.setDataChangeListener(() -> {
            // Removing first keeps a single emit chain; otherwise each data change would start
            // another loop and the emit rate would multiply.
            removeCallbacks(mEmit);
            post(mEmit);
        });
    }

    private void emit() {
        List<Object> data = mAdapter.getData();
        if (data.isEmpty()) {
            // Empty data ends the loop, and only a later addList notification restarts it.
            return;
        }
        if (mNext >= data.size()) {
            mNext = 0;
            mRounds++;
            // With repeat 2, the first wrap makes mRounds 1 and emitting goes on; the second wrap
            // makes it 2 and the loop stops, so each item is shown twice. Values 0 and 1 both give
            // a single pass.
            if (mOptions.repeat != -1 && mRounds >= mOptions.repeat) {
                return;
            }
        }
        View item = mAdapter.createView(this, data.get(mNext++));
        item.setClickable(mOptions.click);
        addView(item);
        // Measured without limits so the item keeps its natural size, which sets both the row
        // count and the travel distance.
        item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // A 300 px view with 40 px items gives 7 rows, so the item lands at y = 0, 40 … 240. Both
        // max(1, …) guards cover a zero item height and a view shorter than one item.
        int rows = Math.max(1, getHeight() / Math.max(1, item.getMeasuredHeight()));
        item.setTranslationY(mRandom.nextInt(rows) * item.getMeasuredHeight());
        float distance = getWidth() + item.getMeasuredWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(item, "translationX", getWidth(), -item.getMeasuredWidth());
        // Keeps the speed in pixels per second: a 1080 px view, a 120 px item and speed 200 give
        // 1200 px, so the animation lasts 6000 ms.
        animator.setDuration((long) (distance * 1000 / Math.max(1, mOptions.speed)));
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each finished item is removed, so children do not pile up.
                removeView(item);
            }
        });
        animator.start();
        // Self-scheduling: the interval is measured between the starts of items, not between their
        // ends.
        postDelayed(mEmit, mOptions.interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the emit chain when the view leaves the window; attaching again does not restart
        // it until the data changes.
        removeCallbacks(mEmit);
    }

    /**
     * 弹幕设置：位置、发送间隔（毫秒）、速度（像素/秒）、模式、重复次数（-1 循环）、能否点击
     */
    public static class Options {
        /**
         * These fields are package-private and are set through setters that return this, so calls
         * can be chained.
         */
        int gravity;
        long interval = 500;
        int speed = 200;
        int speedWaveValue;
        int model;
        /**
         * -1 loops forever; any other value is the number of full passes before emitting stops.
         */
        int repeat = -1;
        boolean click = true;

        public Options setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Options setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Options setSpeed(int speed, int waveValue) {
            this.speed = speed;
            this.speedWaveValue = waveValue;
            return this;
        }

        public Options setModel(int model) {
            this.model = model;
            return this;
        }

        public Options setRepeat(int repeat) {
            this.repeat = repeat;
            return this;
        }

        public Options setClick(boolean click) {
            this.click = click;
            return this;
        }
    }
}
