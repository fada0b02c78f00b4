/*
 * Rolls through news titles in a TextSwitcher. setList shows the first title at once and schedules
 * next. next moves index forward with wrap-around, fades in the next title and posts itself again
 * every INTERVAL, as long as the list has two or more items. A tap on the layout passes the item
 * at index, together with the position set through setPosition, to the click listener. Attaching
 * restarts the timer and detaching cancels it.
 */
package com.pribevan.xsb_news_common.widget.marqee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * Headlines that roll up one after another (every three seconds) in one line; a tap opens the one
 * shown.
 */
public class MarqueeLayout extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final TextSwitcher switcher;
    /**
     * The list is kept as passed, not copied. index is the item whose title is shown now.
     */
    private List<NewsBean> list;
    private int index;
    /**
     * This value is only handed back unchanged in clicks; nothing else here reads it.
     */
    private int position;
    /**
     * -1 marks that no colour has been chosen. setMarqueeTextColor applies a colour straight to
     * the switcher's existing TextViews.
     */
    private int textColor = -1;
    private OnItemClickListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With fewer than two titles there is nothing to roll, and the runnable does not post
            // itself again. It starts again only from setList or attach.
            if (list == null || list.size() < 2) return;
            // For example, with 3 titles at index 2, (2 + 1) % 3 = 0, so the first title comes
            // back.
            index = (index + 1) % list.size();
            switcher.setText(titleOf(list.get(index)));
            postDelayed(this, INTERVAL);
        }
    };

    public MarqueeLayout(Context context) {
        this(context, null);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        switcher = new TextSwitcher(context);
        switcher.setFactory(() -> {
            TextView tv = new TextView(getContext());
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            if (textColor != -1) tv.setTextColor(textColor);
            return tv;
        });
        switcher.setInAnimation(context, android.R.anim.fade_in);
        switcher.setOutAnimation(context, android.R.anim.fade_out);
        addView(switcher, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        setOnClickListener(v -> {
            // Checking index against the size guards against a list that was shortened after index
            // was set.
            if (listener != null && list != null && index < list.size()) listener.onItemClick(v, list.get(index), position);
        });
    }

    private static String titleOf(NewsBean bean) {
        // list_title is preferred. A null or empty one falls back to doc_title, and a null bean
        // gives an empty title.
        return bean == null ? "" : TextUtils.isEmpty(bean.list_title) ? bean.doc_title : bean.list_title;
    }

    public void setList(List<NewsBean> list) {
        this.list = list;
        index = 0;
        // Removing the pending post first keeps only one chain running when setList is called
        // again.
        removeCallbacks(next);
        // setCurrentText shows the first title without the fade.
        switcher.setCurrentText(list == null || list.isEmpty() ? "" : titleOf(list.get(0)));
        postDelayed(next, INTERVAL);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setMarqueeTextColor(int color) {
        textColor = color;
        // The switcher's children are the TextViews its factory made.
        for (int i = 0; i < switcher.getChildCount(); i++) {
            View child = switcher.getChildAt(i);
            if (child instanceof TextView) ((TextView) child).setTextColor(color);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The header mode of a channel's banner; the rolling line looks the same in every mode.
     */
    public void setShowMode(int mode) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching keeps index and waits a full INTERVAL before the next title.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
