/*
 * Adds pull-to-refresh and load-more to a ListView. onTouchEvent moves a hidden header as the
 * finger drags and steps a state through PULL, RELEASE and REFRESHING. onRefreshing calls the
 * refresh listener, and onRefreshComplete puts the header away. The list is its own scroll
 * listener: onScroll calls the bottom listener when the last row shows. bottomLoading and state
 * keep a second load from starting before onRefreshComplete. Refresh times are kept in
 * SharedPreferences, one per column key.
 */
package com.calnovex.cms.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The news list: pull down past the header to refresh, scroll to the last row to load more. The
 * header shows when the list (of a column) was last refreshed.
 */
public class ListViewOfNews extends ListView implements AbsListView.OnScrollListener {
    /**
     * DONE means the header is hidden and idle. PULL means the header is partly dragged, and
     * RELEASE means it is dragged far enough to refresh.
     */
    private static final int PULL = 0, RELEASE = 1, REFRESHING = 2, DONE = 3;
    /**
     * Finger travel is divided by this, so the header moves half as far as the finger.
     */
    private static final float RATIO = 2f;
    private LinearLayout headerView;
    private TextView tipsText;
    private TextView dateText;
    private ProgressBar progressBar;
    private int headerHeight;
    private int state = DONE;
    /**
     * A negative value means no pull start is recorded for the current gesture.
     */
    private float startY = -1;
    private boolean bottomLoading = false;
    /**
     * Becomes true once the list has left the idle scroll state. The onScroll calls made during
     * layout therefore cannot start a load-more before the user scrolls.
     */
    private boolean scrolled = false;
    /**
     * Preference key for the refresh time, used until setDateByColumnId picks a column.
     */
    private String dateKey = "all";
    private OnListViewRefreshListener refreshListener;
    private OnListViewGetBottomListener bottomListener;
    private OnScrollListener userScrollListener;

    public ListViewOfNews(Context context) {
        super(context);
        init(context);
    }

    public ListViewOfNews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListViewOfNews(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        headerView.setPadding(0, pad, 0, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        tipsText = new TextView(context);
        dateText = new TextView(context);
        dateText.setTextSize(11);
        headerView.addView(progressBar);
        headerView.addView(tipsText);
        headerView.addView(dateText);
        // Measuring with unspecified specs gives the header's natural height, including its 12dp
        // top and bottom padding. A negative top padding of that size then hides it above the
        // list.
        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();
        headerView.setPadding(0, -headerHeight, 0, 0);
        addHeaderView(headerView, null, false);
        // Goes to super because this class's own setOnScrollListener only stores the caller's
        // listener. The list must stay the real listener so that load-more detection runs.
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnListViewRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnGetBottomListener(OnListViewGetBottomListener listener) {
        this.bottomListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The caller's listener is forwarded from onScrollStateChanged and onScroll instead of
        // replacing this list.
        this.userScrollListener = l;
    }

    /** The refresh date shown in the header is kept for this column. */
    public void setDateByColumnId(int columnId) {
        dateKey = String.valueOf(columnId);
        String last = prefs().getString(dateKey, null);
        dateText.setText(last == null ? "" : "最后更新：" + last);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("list_refresh_date", Context.MODE_PRIVATE);
    }

    /** Shows the header as refreshing and calls the refresh listener. */
    public void onRefreshing() {
        // Jumps to the top so the now fully shown header is visible.
        setSelection(0);
        state = REFRESHING;
        updateHeader();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** The refresh or load-more is over: the header folds away and the date is kept. */
    public void onRefreshComplete() {
        // The time is stored and shown only when a pull refresh was running. A load-more
        // completion just clears bottomLoading and hides the header.
        if (state == REFRESHING) {
            String now = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
            prefs().edit().putString(dateKey, now).apply();
            dateText.setText("最后更新：" + now);
        }
        state = DONE;
        bottomLoading = false;
        updateHeader();
    }

    public void smoothScrollToTop() {
        smoothScrollToPosition(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull can only start when the header row is the first visible position.
                    // Otherwise the start is cleared.
                    startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // If the list reaches the top partway through a move, the pull starts from
                    // that point.
                    if (startY < 0 && getFirstVisiblePosition() == 0) {
                        startY = ev.getY();
                    }
                    if (startY >= 0 && state != REFRESHING) {
                        // Example: with headerHeight 120 and the finger 300px below startY, offset
                        // is 150. That is at least 120, so the state becomes RELEASE and the top
                        // padding becomes 30.
                        int offset = (int) ((ev.getY() - startY) / RATIO);
                        if (offset > 0) {
                            state = offset >= headerHeight ? RELEASE : PULL;
                            headerView.setPadding(0, offset - headerHeight, 0, 0);
                            updateTips();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Lifting past the threshold starts a refresh. A partial pull snaps back to
                    // hidden.
                    if (state == RELEASE) {
                        onRefreshing();
                    } else if (state == PULL) {
                        state = DONE;
                        updateHeader();
                    }
                    startY = -1;
                    break;
                default:
                    break;
            }
        }
        // Every event still goes to ListView, so ordinary scrolling goes on during and after a
        // pull.
        return super.onTouchEvent(ev);
    }

    private void updateHeader() {
        // The header is fully shown only while refreshing. In every other state it is pushed up by
        // its full height.
        headerView.setPadding(0, state == REFRESHING ? 0 : -headerHeight, 0, 0);
        updateTips();
    }

    private void updateTips() {
        progressBar.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        tipsText.setText(state == REFRESHING ? "正在刷新..." : state == RELEASE ? "松开刷新" : "下拉刷新");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Once any non-idle scroll state is seen, this stays true until a load-more resets it.
        scrolled |= scrollState != SCROLL_STATE_IDLE;
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Header and footer rows are not counted, so a list holding only its header never triggers
        // load-more.
        int rows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        if (bottomListener != null && scrolled && !bottomLoading && state != REFRESHING && rows > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Set before calling out, so repeated onScroll calls at the bottom cannot start a
            // second load. The next load also needs a new scroll.
            bottomLoading = true;
            scrolled = false;
            bottomListener.onGetBottom();
        }
    }

    public interface OnListViewRefreshListener {
        void onRefresh();
    }

    public interface OnListViewGetBottomListener {
        void onGetBottom();
    }
}
