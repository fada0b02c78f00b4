package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pribevan.utils.DensityUtil;
import com.pribevan.xsb_news.R;

/**
 * The sheet of an audio album's tabs (programmes, comments, related), lying over the album's
 * header. It rests content_translationY below the screen's top; dragging its handle pulls it up to
 * the title bar (tab_top) and back, and a released drag settles at the nearer end. Its listener
 * hears each new position.
 */
public class NewsVoiceAlbumPagerView extends LinearLayout {
    /** Where the sheet rests, from the screen's top. */
    public float content_translationY;
    /** True while the sheet is being dragged: the tabs don't switch meanwhile. */
    public boolean isInterceptTouchEvent;
    private int tab_top;
    private float downY, downTranslation;
    private OnTranslationYChangeListener onTranslationYChangeListener;

    public NewsVoiceAlbumPagerView(Context context) {
        this(context, null);
    }

    public NewsVoiceAlbumPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content_translationY = getResources().getDimension(R.dimen.news_voice_album_content_top);
        setTranslationY(content_translationY);
    }

    public void setOnTranslationYChangeListener(OnTranslationYChangeListener listener) {
        this.onTranslationYChangeListener = listener;
    }

    /** The height of the sheet seen while it rests. */
    public int getShowHeight() {
        return (int) (DensityUtil.getScreenHeight(getContext()) - content_translationY);
    }

    /** The sheet's current distance from the screen's top. */
    public int getMarginTop() {
        return (int) getTranslationY();
    }

    public int getTab_top() {
        return tab_top;
    }

    /** The highest the sheet goes: just under the title bar. */
    public void setTab_top(int tab_top) {
        this.tab_top = tab_top;
    }

    /** The gap above the handle (smaller when the album has no introduction). */
    public void setChangeViewHeight(int height) {
        View change = findViewById(R.id.viewChangeView);
        if (change == null) return;
        ViewGroup.LayoutParams params = change.getLayoutParams();
        params.height = height;
        change.setLayoutParams(params);
    }

    /**
     * Sees each touch of the screen first. A touch that starts on the sheet's handle drags the
     * sheet and is used up here (true); any other touch goes on as usual (false).
     */
    public boolean onTouch(MotionEvent ev) {
        View handle = findViewById(R.id.ll_handle);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int[] at = new int[2];
                (handle != null ? handle : this).getLocationOnScreen(at);
                int bottom = at[1] + (handle != null ? handle.getHeight() : DensityUtil.dip2px(getContext(), 30));
                isInterceptTouchEvent = ev.getRawY() >= at[1] && ev.getRawY() <= bottom;
                downY = ev.getRawY();
                downTranslation = getTranslationY();
                return isInterceptTouchEvent;
            case MotionEvent.ACTION_MOVE:
                if (!isInterceptTouchEvent) return false;
                moveTo(downTranslation + ev.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isInterceptTouchEvent) return false;
                isInterceptTouchEvent = false;
                float middle = (tab_top + content_translationY) / 2;
                moveTo(getTranslationY() < middle ? tab_top : content_translationY);
                return true;
            default:
                return isInterceptTouchEvent;
        }
    }

    private void moveTo(float translationY) {
        float y = Math.max(tab_top, Math.min(content_translationY, translationY));
        setTranslationY(y);
        if (onTranslationYChangeListener != null) onTranslationYChangeListener.onTranslationYChange(y);
    }

    public interface OnTranslationYChangeListener {
        void onTranslationYChange(float translationY);
    }
}
