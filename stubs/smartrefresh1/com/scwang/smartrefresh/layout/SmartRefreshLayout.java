// Stand-in for SmartRefreshLayout 1.x: a layout around one scrolling child that refreshes on a pull down and loads more on a pull up.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout {
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final TextView header, footer;
    private final int slop;
    private float downY, dy;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = bar(context, "正在刷新…", Gravity.TOP);
        footer = bar(context, "正在加载…", Gravity.BOTTOM);
        addView(header);
        addView(footer);
    }

    private TextView bar(Context context, String text, int gravity) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setGravity(Gravity.CENTER);
        v.setPadding(0, 24, 0, 24);
        v.setBackgroundColor(0xFFEEEEEE);
        v.setTextColor(0xFF666666);
        v.setVisibility(GONE);
        v.setLayoutParams(new LayoutParams(-1, -2, gravity));
        return v;
    }

    /** Keeps the header and footer drawn over the content. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header.bringToFront();
        footer.bringToFront();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) != header && getChildAt(i) != footer) return getChildAt(i);
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public RefreshState getState() {
        return state;
    }

    /**
     * Here the header just becomes visible and the refresh listener runs at once inside this call,
     * whereas the library first animates the header open and calls onRefresh only after that.
     */
    public boolean autoRefresh() {
        if (state != RefreshState.None) return false;
        state = RefreshState.Refreshing;
        header.setVisibility(VISIBLE);
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    public boolean autoLoadMore() {
        if (state != RefreshState.None || loadMoreListener == null) return false;
        state = RefreshState.Loading;
        footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * The success flag is ignored and the header is hidden at once, whereas the library animates
     * the header closed.
     */
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) state = RefreshState.None;
        header.setVisibility(GONE);
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) state = RefreshState.None;
        footer.setVisibility(GONE);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View c = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dy = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && c != null && state == RefreshState.None) {
            float d = ev.getY() - downY;
            return d > slop && !c.canScrollVertically(-1) || d < -slop && loadMoreListener != null && !c.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                dy = ev.getY() - downY;
                if (c != null) c.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (c != null) c.setTranslationY(0);
                float threshold = 60 * getResources().getDisplayMetrics().density;
                if (dy > threshold) autoRefresh();
                else if (dy < -threshold) autoLoadMore();
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
