/*
 * Shows one row of the adapter at a time and loops through the rows with two reused row views.
 * `current` is on screen and `next` is hidden. On each turn, `next` is filled with the following
 * index and placed one view height below. Both views then slide up together, and at the end they
 * swap roles and the next turn is posted. The adapter keeps a back-reference to this view so that
 * new data calls `restart`. Detaching removes the pending turn and attaching posts it again.
 */
package com.pribevan.view.LooperVerticalView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one row of its adapter at a time and turns to the next one upwards, looping.
 */
public class LooperVerticalView extends FrameLayout {
    private LooperVerticalViewAdapter<?> adapter;
    private View current;
    private View next;
    private int position;
    /**
     * The runnable is kept in one field so `removeCallbacks` can match the exact instance that
     * `postDelayed` queued; a new method reference each time would not match.
     */
    private final Runnable turn = this::turn;

    public LooperVerticalView(Context context) {
        super(context);
    }

    public LooperVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(LooperVerticalViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.view = this;
        removeAllViews();
        current = LayoutInflater.from(getContext()).inflate(adapter.layoutId, this, false);
        next = LayoutInflater.from(getContext()).inflate(adapter.layoutId, this, false);
        // `next` is added first, so `current` is the later child and is drawn on top of it.
        addView(next);
        addView(current);
        restart();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void fill(View row, int index) {
        LooperVerticalViewAdapter a = adapter;
        a.setViewData(a.getItem(index), row, index);
    }

    void restart() {
        // Clears the pending turn and any running slides; a cancelled `ViewPropertyAnimator` does
        // not run its end action, so no stale swap or extra repost happens.
        removeCallbacks(turn);
        if (current != null) {
            current.animate().cancel();
            next.animate().cancel();
        }
        position = 0;
        if (adapter == null || adapter.getCount() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Resets a view that may have been stopped halfway through a slide.
        current.setTranslationY(0);
        next.setVisibility(INVISIBLE);
        fill(current, 0);
        // With one row the view stays still and no timer runs.
        if (adapter.getCount() > 1) postDelayed(turn, adapter.getANIM_DELAYED_MILLIONS());
    }

    private void turn() {
        if (adapter == null || adapter.getCount() < 2) return;
        // Wraps around the list, e.g. with 3 rows position 2 goes to (2 + 1) % 3 = 0.
        int nextPosition = (position + 1) % adapter.getCount();
        fill(next, nextPosition);
        // One full view height: `next` starts just below the view and `current` ends just above
        // it; before layout the height is 0 and both move nowhere.
        int h = getHeight();
        next.setTranslationY(h);
        next.setVisibility(VISIBLE);
        int duration = adapter.getANIM_DURATION();
        current.animate().translationY(-h).setDuration(duration).start();
        // The swap and the repost happen only when the slide ends, so each row's delay counts from
        // the moment it lands.
        next.animate().translationY(0).setDuration(duration).withEndAction(() -> {
            View old = current;
            current = next;
            next = old;
            next.setVisibility(INVISIBLE);
            position = nextPosition;
            postDelayed(turn, adapter.getANIM_DELAYED_MILLIONS());
        }).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // `position` is kept, so turning resumes from the row last shown; the removal first
        // prevents two timers running.
        if (adapter != null && adapter.getCount() > 1) {
            removeCallbacks(turn);
            postDelayed(turn, adapter.getANIM_DELAYED_MILLIONS());
        }
    }
}
