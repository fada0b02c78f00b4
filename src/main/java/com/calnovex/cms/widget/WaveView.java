/*
 * Draws a filled, semi-transparent white sine wave that scrolls continuously, and reports the
 * wave's height at the horizontal centre after every frame. A ValueAnimator sweeps phase from 0 to
 * 2π every two seconds, and each update stores the phase and invalidates. onDraw then rebuilds the
 * path from waveY and calls the listener. The animator starts in the constructor, is cancelled on
 * detach and restarted on the next attach.
 */
package com.calnovex.cms.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A moving wave along the bottom of the user header; the listener gets the wave's height at the
 * middle, to float the avatar on it.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Current wave offset in radians, from 0 to 2π, written by the animator and read by waveY.
     */
    private float phase;
    private OnWaveAnimationListener listener;
    private final ValueAnimator animator;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
        animator = ValueAnimator.ofFloat(0, (float) (2 * Math.PI));
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setOnWaveAnimationListener(OnWaveAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting again here is what resumes the wave after a detach, since onDetachedFromWindow
        // cancels it.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    private float waveY(float x) {
        // The curve is centred vertically and swings a quarter of the height each way, so y stays
        // between height/4 and 3*height/4, and one full sine period spans the width. Example:
        // height 80, x at width/2 and phase 0 give sin(π)=0, so y = 40. Math.max keeps the
        // division defined while the width is still 0.
        float amplitude = getHeight() / 4f;
        return (float) (getHeight() / 2f + amplitude * Math.sin(2 * Math.PI * x / Math.max(1, getWidth()) + phase));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The outline starts at the bottom-left corner, follows the curve in 4 px steps and
        // returns along the bottom, so the area under the wave is filled.
        path.moveTo(0, getHeight());
        for (int x = 0; x <= getWidth(); x += 4) {
            path.lineTo(x, waveY(x));
        }
        path.lineTo(getWidth(), getHeight());
        path.close();
        canvas.drawPath(path, paint);
        if (listener != null) {
            // Called on every redraw, so the listener gets one value per animation frame.
            listener.OnWaveAnimation(waveY(getWidth() / 2f));
        }
    }

    public interface OnWaveAnimationListener {
        void OnWaveAnimation(float y);
    }
}
