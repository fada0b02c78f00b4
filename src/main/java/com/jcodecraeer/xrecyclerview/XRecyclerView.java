/*
 * A RecyclerView that wraps any adapter set on it in WrapAdapter, which adds a refresh row first,
 * then the added header views, then the adapter's rows, then a footer row. Two flags, refreshing
 * and loadingMore, guard the LoadingListener. onTouchEvent starts a refresh when a drag of more
 * than 150 px downward ends while the list is at its top, and onScrollStateChanged starts a
 * load-more when scrolling stops with the last row visible. The caller must answer with
 * refreshComplete, loadMoreComplete or setNoMore to clear each flag; until then no second request
 * of that kind is made.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header views, pull-down refresh (drag down at the top) and load-more (at
 * the last row, with a footer that says whether more is coming).
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Negative view types for the added rows. The n-th header view (counting from 0) has type
     * TYPE_HEADER - n, which onCreateViewHolder turns back into an index.
     */
    private static final int TYPE_REFRESH = -3000, TYPE_HEADER = -1000, TYPE_FOOTER = -2000;
    private final List<View> headers = new ArrayList<>();
    /** Position 0 is always the refresh row (shown while refreshing), then the header views, the rows, the footer. */
    private final TextView refreshHeader;
    /**
     * A single footer view, shown only while loading more or once there is no more.
     */
    private final TextView footer;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    /**
     * noMore stops load-more requests and keeps the footer showing its end text.
     */
    private boolean loadingMore = false, refreshing = false, noMore = false;
    /**
     * Y of the current gesture's start, or -1 while no gesture is being tracked.
     */
    private float downY = -1;
    private WrapAdapter wrapAdapter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setVisibility(GONE);
        refreshHeader = new TextView(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setPadding(0, pad, 0, pad);
        refreshHeader.setText("正在刷新...");
        refreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshHeader.setVisibility(GONE);
    }

    public void addHeaderView(View view) {
        // a header inflated without a parent spans the list's width
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headers.add(view);
        // The wrapper offsets every inner position by the header count, so all rows must be
        // rebound.
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    /** Kept for the callers; this list draws one plain progress text. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        // Also clears the load-more flag, so calling this ends a pending load.
        loadingMore = false;
        footer.setText(noMore ? "没有更多了" : "");
        footer.setVisibility(noMore ? VISIBLE : GONE);
    }

    /** Starts a refresh as if the user had pulled down. */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null && !refreshing) {
            refreshing = true;
            // A refresh resets the end-of-list state, so load-more works again afterward.
            if (noMore) {
                setNoMore(false);
            }
            refreshHeader.setVisibility(VISIBLE);
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        refreshHeader.setVisibility(GONE);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        if (!noMore) {
            footer.setVisibility(GONE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Every adapter passes through WrapAdapter; null unsets the list's adapter.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingListener != null && !loadingMore && !refreshing && !noMore
                && getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
            // The last row is the footer, which is always counted. Requiring more than headers + 2
            // items means at least one inner row exists. Example: 2 headers and no rows give 4
            // items, so no load is started.
            if (lm.findLastVisibleItemPosition() >= lm.getItemCount() - 1 && lm.getItemCount() > headers.size() + 2) {
                loadingMore = true;
                footer.setText("正在加载...");
                footer.setVisibility(VISIBLE);
                loadingListener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If the down event wasn't seen here, the first move becomes the start point.
                if (downY < 0) {
                    downY = e.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example: a finger down at y 200 and up at y 400 moves 200 px, more than 150.
                // refresh then runs only if the list can't scroll any further up.
                if (downY >= 0 && e.getY() - downY > 150 && !canScrollVertically(-1)) {
                    refresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        // The event still goes to RecyclerView, so normal scrolling is unaffected.
        return super.onTouchEvent(e);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Any change to the inner adapter is forwarded as a full change, because its positions
            // would otherwise need shifting by the refresh row and the headers.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH;
            } else if (position <= headers.size()) {
                // Example with 2 headers and 3 rows: position 0 is the refresh row, 1 and 2 get
                // -1000 and -1001, 3 to 5 map to inner rows 0 to 2, and 6 (greater than 2 + 3) is
                // the footer.
                return TYPE_HEADER - (position - 1);
            } else if (position > headers.size() + adapter.getItemCount()) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - 1 - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH) {
                // Each added row is one shared view. It is taken off any earlier parent before a
                // new holder wraps it, since a view can have only one parent.
                detach(refreshHeader);
                return new ViewHolder(refreshHeader) {
                };
            } else if (viewType == TYPE_FOOTER) {
                detach(footer);
                return new ViewHolder(footer) {
                };
            } else if (viewType <= TYPE_HEADER && viewType > TYPE_HEADER - headers.size() - 1) {
                View header = headers.get(TYPE_HEADER - viewType);
                detach(header);
                return new ViewHolder(header) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        private void detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Only inner rows are bound; the refresh row, headers and footer are fixed views.
            int inner = position - 1 - headers.size();
            if (inner >= 0 && inner < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, inner);
            }
        }

        @Override
        public int getItemCount() {
            // The refresh and footer rows are always counted, even while hidden (GONE).
            return 1 + headers.size() + adapter.getItemCount() + 1;
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
