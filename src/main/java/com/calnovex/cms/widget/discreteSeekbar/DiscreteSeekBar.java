/*
 * A SeekBar fixed to the range 0 to 100 whose listener receives the DiscreteSeekBar itself.
 * setOnProgressChangeListener wraps the given listener in a standard OnSeekBarChangeListener that
 * forwards each of the three callbacks.
 */
package com.calnovex.cms.widget.discreteSeekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar (0..100) that reports to its own listener type.
 */
public class DiscreteSeekBar extends SeekBar {

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }

    public void setOnProgressChangeListener(final OnProgressChangeListener listener) {
        // A null listener clears the wrapped one, so no callbacks remain.
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Passes this bar rather than the SeekBar argument, so the listener needn't cast.
                // The value is the raw progress, within 0 to 100.
                listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }
}
