/*
 * Adds section headers to a vertical list from the adapter's header ids: getItemOffsets opens a
 * gap above the first row of each section, and onDrawOver paints the header into that gap. Header
 * views are created, bound, measured and laid out once per id, then kept in a cache. The topmost
 * visible row always gets its section's header, pinned to the top of the list. A negative id means
 * the row has no header.
 */
package com.calnovex.cms.widget.customRecyclerView;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Section headers for a vertical list: a header is drawn above the first row of each header id,
 * and the current section's header sticks to the top.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter adapter;
    /**
     * Header views by header id; each is bound with the first position that asked for it.
     */
    private final LongSparseArray<View> headers = new LongSparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Clears the cache so that headers are rebuilt and rebound. This is needed after the data
     * changes, as cached views keep their old content.
     */
    public void invalidateHeaders() {
        headers.clear();
    }

    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        View view = headers.get(id);
        if (view == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            view = holder.itemView;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // A fixed height in the header's layout params is used exactly; otherwise the header
            // takes its natural height. Its width always matches the list.
            view.measure(widthSpec, lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY) : heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(id, view);
        }
        return view;
    }

    private boolean startsSection(int position) {
        // Position 0 always starts a section. After that, a new section begins wherever the id
        // differs from the previous row's.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && adapter.getHeaderId(position) >= 0 && startsSection(position)) {
            outRect.set(0, header(parent, position).getHeight(), 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) {
                continue;
            }
            if (i == 0 || startsSection(position)) {
                View header = header(parent, position);
                // The header over the first visible row is clamped to 0: with the row's top at -50
                // and a header 40 high, it draws at 0 instead of -90, so it stays stuck. Other
                // section starts draw in the gap opened above them.
                int top = i == 0 ? Math.max(0, child.getTop() - header.getHeight()) : child.getTop() - header.getHeight();
                // save and restore undo the translation, so the next header is placed from the
                // list's origin.
                c.save();
                c.translate(0, top);
                header.draw(c);
                c.restore();
            }
        }
    }
}
