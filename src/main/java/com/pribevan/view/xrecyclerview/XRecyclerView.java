/*
 * Wraps any adapter in WrapAdapter, which puts the header views first, the inner items next and
 * one footer row last. It forwards the inner adapter's change notices shifted by the header count.
 * A scroll listener starts paging when a downward scroll reaches the end, and it reports how much
 * of the first header is still visible. The isFlashing and isLoadingMore flags keep a refresh and
 * a page load from overlapping; stopFlashOrLoad, called directly or through notifyComplete, clears
 * both and redraws the footer.
 */
package com.pribevan.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with header views, refresh and paging. Its adapter is wrapped so the headers come first
 * and a footer ("loading" / "no more") comes last. Reaching the end asks the listener for the next
 * page while there is more; startFlashing asks it to refresh. notifyComplete hands a page of data
 * to a BaseRecyclerAdapter (replacing it for LOAD and FLASH, appending for MORE) and ends the
 * refresh or paging.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * The host answers each call by ending it with notifyComplete or stopFlashOrLoad. Otherwise
     * isFlashing or isLoadingMore stays set and no further page load starts.
     */
    public interface XRecyclerViewListener {
        void onFlash();

        void loadMore();
    }

    /**
     * Receives the visible share of the first header, from 0 (scrolled off) to 1 (fully shown).
     */
    public interface OnHeaderHeightChangeListener {
        void heightChange(float scale);
    }

    public interface OpenUnderFloorListener {
        void open(boolean open);
    }

    /**
     * Headers in display order. A header's index is also its view type offset from
     * TYPE_HEADER_BASE, which is why adding or clearing headers rebinds the whole list.
     */
    private final List<View> headerViews = new ArrayList<>();
    /**
     * A single footer view. It is moved into a new FrameLayout each time a footer holder is
     * created.
     */
    private final TextView footer;
    private XRecyclerViewListener xRecyclerViewListener;
    private OnHeaderHeightChangeListener onHeaderHeightChangeListener;
    private OpenUnderFloorListener openUnderFloorListener;
    private WrapAdapter wrapAdapter;
    private boolean flashEnable = true, loadMoreEnable = true, hasMore = true, isHuiTan = true;
    private boolean isFlashing, isLoadingMore, loadMoreWhenBottom = true;
    private String noMoreText = "没有更多了";

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(0xFF999999);
        // 12dp in pixels, truncated: at density 3.0 the footer gets 36 pixels above and below.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A positive dy with canScrollVertically(1) false means a downward scroll that has
                // hit the end. tryLoadMore's own checks stop repeated calls while a page is
                // loading.
                if (dy > 0 && !canScrollVertically(1)) tryLoadMore();
                if (onHeaderHeightChangeListener != null && !headerViews.isEmpty()) {
                    View first = headerViews.get(0);
                    // The height is at least 1 so nothing divides by zero before layout. Example:
                    // a 200-pixel header with top -50 gives 150/200 = 0.75, and a top of -200 or
                    // less gives 0 after clamping.
                    float h = Math.max(1, first.getHeight());
                    onHeaderHeightChangeListener.heightChange(Math.max(0, Math.min(1, (h + first.getTop()) / h)));
                }
            }
        });
    }

    private void tryLoadMore() {
        // Needs paging on, more data, no page load or refresh under way, and a listener.
        // isLoadingMore is set before the call, so scrolling during it cannot start a second load.
        if (loadMoreEnable && hasMore && !isLoadingMore && !isFlashing && xRecyclerViewListener != null) {
            isLoadingMore = true;
            footer.setText("正在加载...");
            xRecyclerViewListener.loadMore();
        }
    }

    public XRecyclerView setXRecyclerViewListener(XRecyclerViewListener listener) {
        xRecyclerViewListener = listener;
        return this;
    }

    public XRecyclerViewListener getxRecyclerViewListener() {
        return xRecyclerViewListener;
    }

    public void setOnHeaderHeightChangeListener(OnHeaderHeightChangeListener listener) {
        onHeaderHeightChangeListener = listener;
    }

    public void setOpenUnderFloorListener(OpenUnderFloorListener listener) {
        openUnderFloorListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter leaves wrapAdapter null, so getInnerAdapter returns null and the span
        // lookup gives every position one column.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        if (getLayoutManager() instanceof GridLayoutManager) spanHeaders((GridLayoutManager) getLayoutManager());
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) spanHeaders((GridLayoutManager) layout);
    }

    private void spanHeaders(GridLayoutManager grid) {
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads wrapAdapter each time it is asked, so headers added later still span the
                // grid. With 2 headers, 5 items and span 3, positions 0, 1 and 7 take all 3
                // columns and positions 2 to 6 take 1.
                return wrapAdapter != null && wrapAdapter.isExtra(position) ? grid.getSpanCount() : 1;
            }
        });
    }

    /** The adapter given to setAdapter. */
    public Adapter getInnerAdapter() {
        return wrapAdapter == null ? null : wrapAdapter.inner;
    }

    public void addHeaderView(View view) {
        // Null and duplicate views are ignored. The whole list is rebound because every later
        // position shifts by one.
        if (view == null || headerViews.contains(view)) return;
        headerViews.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        headerViews.clear();
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public List<View> getheaderViews() {
        return headerViews;
    }

    public XRecyclerView setFlashEnable(boolean flashEnable) {
        this.flashEnable = flashEnable;
        return this;
    }

    public boolean isFlashEnable() {
        return flashEnable;
    }

    public XRecyclerView setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        // The footer row always stays in the adapter; updateFooter only hides or shows it.
        updateFooter();
        return this;
    }

    public void setXsb_view_XRecyclerView_load_more_when_bottom(boolean loadMoreWhenBottom) {
        this.loadMoreWhenBottom = loadMoreWhenBottom;
    }

    public void setXsb_view_xRecyclerView_load_more_no(String text) {
        noMoreText = text;
        updateFooter();
    }

    /** Whether the list springs back past its ends (over-scroll). */
    public XRecyclerView setIsHuiTan(boolean isHuiTan) {
        this.isHuiTan = isHuiTan;
        // OVER_SCROLL_IF_CONTENT_SCROLLS shows the edge effect only when the content is longer
        // than the list.
        setOverScrollMode(isHuiTan ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
        return this;
    }

    public boolean isHuiTan() {
        return isHuiTan;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        updateFooter();
    }

    private void updateFooter() {
        // The text is noMoreText when nothing more is left and blank otherwise. The footer is
        // visible only while paging is on and either no more data remains or a page is loading.
        footer.setText(hasMore ? "" : noMoreText);
        footer.setVisibility(loadMoreEnable && (!hasMore || isLoadingMore) ? VISIBLE : GONE);
    }

    /** Refreshes: asks the listener for new data (scrolling to the top when toTop). */
    public void startFlashing(boolean toTop) {
        // The scroll to the top happens even when refresh is off or there is no listener.
        if (toTop) scrollToPosition(0);
        if (!flashEnable || xRecyclerViewListener == null) return;
        // isFlashing is set before onFlash so paging stays blocked during the refresh. It is
        // cleared by flashComplete, stopFlashOrLoad or notifyComplete.
        isFlashing = true;
        xRecyclerViewListener.onFlash();
    }

    public void flashComplete() {
        isFlashing = false;
    }

    public void stopFlashOrLoad(LoadType type) {
        stopFlashOrLoad(type, null);
    }

    /** Ends a refresh or a page load; a failed page shows the message in the footer. */
    public void stopFlashOrLoad(LoadType type, String errorMsg) {
        // Both flags are cleared whatever the type, so ending a refresh also ends any page load.
        isFlashing = false;
        isLoadingMore = false;
        updateFooter();
        // Only a MORE load shows its error. Because updateFooter ran first, the message replaces
        // its text and the footer is forced visible.
        if (type == LoadType.MORE && errorMsg != null) {
            footer.setText(errorMsg);
            footer.setVisibility(VISIBLE);
        }
    }

    /** Hands a page to the BaseRecyclerAdapter and ends the load. */
    @SuppressWarnings("unchecked")
    /** notifyComplete for lists whose adapter tells only of the rows that change. */
    public void notifyCompleteItemRange(LoadType type, List<?> data, boolean hasMore) {
        // Passes the same arguments straight on to notifyComplete.
        notifyComplete(type, data, hasMore);
    }

    public void notifyComplete(LoadType type, List<?> data, boolean hasMore) {
        Adapter inner = getInnerAdapter();
        // Data is handed over only when the inner adapter is a BaseRecyclerAdapter. With any other
        // adapter, only hasMore and the loading state change.
        if (inner instanceof BaseRecyclerAdapter) {
            BaseRecyclerAdapter<Object, ?> a = (BaseRecyclerAdapter<Object, ?>) inner;
            // MORE passes the page to addData. LOAD and FLASH replace the data with a new
            // ArrayList copy, and a null list becomes an empty one.
            if (type == LoadType.MORE) a.addData((List<Object>) data);
            else a.setData(data == null ? new ArrayList<>() : new ArrayList<>((List<Object>) data));
        }
        // hasMore is set before stopFlashOrLoad, so its updateFooter shows noMoreText once the
        // last page has arrived.
        this.hasMore = hasMore;
        stopFlashOrLoad(type);
    }

    /** How far the list is scrolled, in pixels, from its top. */
    public int getScrollYLinearLayoutManagerDistance() {
        // Measured from the top of the first header, as the layout manager reports it.
        return computeVerticalScrollOffset();
    }

    /** Adds header rows before, and the footer after, the items of the inner adapter. */
    private final class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * Header k has type TYPE_HEADER_BASE + k and the footer has one less than the base, all
         * far below zero. Inner view types pass through unchanged, so the inner adapter must not
         * use these values.
         */
        private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE / 2;
        private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2 - 1;
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Each range notice is shifted by the header count at the moment it arrives. Moves and
            // whole-set changes are forwarded as a full change.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + headerViews.size(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        boolean isExtra(int position) {
            // True for headers and the footer: with 2 headers and 5 items, that is positions 0, 1
            // and 7, where 7 is the footer.
            return position < headerViews.size() || position >= headerViews.size() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            // The footer row is counted even while it is hidden.
            return headerViews.size() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) return TYPE_HEADER_BASE + position;
            int p = position - headerViews.size();
            // Any position after the inner items is the footer: with h headers and n items,
            // position h + n maps to TYPE_FOOTER.
            if (p >= inner.getItemCount()) return TYPE_FOOTER;
            return inner.getItemViewType(p);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) return holderFor(footer);
            // Header types are matched by range and mapped back to an index into headerViews.
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
                return holderFor(headerViews.get(viewType - TYPE_HEADER_BASE));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        private ViewHolder holderFor(View view) {
            // A view can have only one parent, so a header or the footer is first taken out of its
            // previous box, which is left empty.
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            FrameLayout box = new FrameLayout(view.getContext());
            box.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            box.addView(view);
            return new ViewHolder(box) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Headers and the footer are filled when created, so binding skips them. Inner
            // positions are shifted back by the header count.
            if (isExtra(position)) return;
            inner.onBindViewHolder(holder, position - headerViews.size());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (isExtra(position)) return;
            inner.onBindViewHolder(holder, position - headerViews.size(), payloads);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            // The inner adapter hears only of its own rows. Header boxes and the footer box are
            // recognised by the view they hold.
            if (!(holder.itemView instanceof FrameLayout && (holder.itemView.equals(footer.getParent()) || isHeaderBox(holder.itemView)))) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        private boolean isHeaderBox(View box) {
            for (View h : headerViews) if (h.getParent() == box) return true;
            return false;
        }
    }
}
