/*
 * Cycles a list of hot-word titles through a TextSwitcher. setData fills the shared word list,
 * picks a start index and posts the Runnable next. next moves the index on by one, wrapping at the
 * end of the list, and posts itself again every INTERVAL milliseconds. Attaching to and detaching
 * from the window cancel the pending step, and attaching restarts the cycle, so no callback stays
 * queued after the view leaves its window.
 */
package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.pribevan.mvp.bean.HotWordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns through hot words one line at a time, every three seconds, upwards.
 */
public class ScrollTextSwitcher extends TextSwitcher {
    private static final long INTERVAL = 3000;
    private final List<HotWordBean> words = new ArrayList<>();
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With fewer than two words there is nothing to turn to, so the cycle ends here
            // without posting again; setData or a new attach starts it again.
            if (words.size() < 2) return;
            // Wraps around: with 3 words, index 2 becomes (2 + 1) % 3 = 0.
            index = (index + 1) % words.size();
            setText(words.get(index).title);
            postDelayed(this, INTERVAL);
        }
    };

    public ScrollTextSwitcher(Context context) {
        this(context, null);
    }

    public ScrollTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView t = new TextView(context);
            t.setSingleLine();
            t.setGravity(Gravity.CENTER_VERTICAL);
            t.setTextSize(14);
            t.setTextColor(0xFF333333);
            return t;
        });
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /** Shows the words starting at start and turns through them. */
    public void setData(List<HotWordBean> list, int start) {
        // Cancels any pending step first, so repeated calls never run two cycles at once.
        removeCallbacks(next);
        words.clear();
        if (list != null) words.addAll(list);
        if (words.isEmpty()) return;
        // Clamps start into range: with 3 words, a start of -1 gives 0 and a start of 7 gives 2.
        index = Math.min(Math.max(start, 0), words.size() - 1);
        // setCurrentText shows the first word without the fade.
        setCurrentText(words.get(index).title);
        postDelayed(next, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cancels before posting again, so a view that is detached and attached again still runs
        // only one cycle.
        removeCallbacks(next);
        if (words.size() > 1) postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
