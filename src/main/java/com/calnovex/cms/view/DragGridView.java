/*
 * Passes taps to the item click listener and, in edit mode, turns a long press into a drag. The
 * pressed cell is recorded and dimmed, and the next release over another cell reports both
 * positions to the change listener. The grid moves no data itself: the listener must reorder the
 * backing list, after which the grid refreshes the above adapter.
 */
package com.calnovex.cms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.calnovex.cms.home.ui.adapter.CustomAboveColumnAdapter;
import com.calnovex.cms.home.ui.adapter.CustomUnderColumnAdapter;

/**
 * The column editor's grid of chosen columns: a tap opens a column, a long press in edit mode
 * picks a column up and dropping it on another cell moves it there.
 */
public class DragGridView extends GridView {
    /** Edit mode (set by the adapter): columns may be dragged. */
    public static boolean status = false;
    private OnChanageListener onChanageListener;
    private OnDragGridViewItemClickListener itemClickListener;
    private CustomAboveColumnAdapter aboveAdapter;
    private CustomUnderColumnAdapter underAdapter;
    /**
     * Holds the position picked up by a long press, or INVALID_POSITION when no drag is in
     * progress.
     */
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.OnDragGridViewItemClick(position);
                }
            }
        });
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside edit mode, returning false lets the press fall through to the grid's
                // normal handling.
                if (!status) {
                    return false;
                }
                dragPosition = position;
                view.setAlpha(0.5f);
                if (onChanageListener != null) {
                    onChanageListener.onLongClick(true);
                }
                // Returning true consumes the long press, so it does not also count as a tap.
                return true;
            }
        });
    }

    public void setOnChangeListener(OnChanageListener onChanageListener) {
        this.onChanageListener = onChanageListener;
    }

    public void setDragGridViewItemClickListener(OnDragGridViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setGridViewAdapter(CustomAboveColumnAdapter aboveAdapter, CustomUnderColumnAdapter underAdapter) {
        this.aboveAdapter = aboveAdapter;
        this.underAdapter = underAdapter;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the release or cancel that ends an active drag is handled here; all other touches
        // go to GridView.
        if (dragPosition != INVALID_POSITION
                && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)) {
            int from = dragPosition;
            // Gives the position under the finger, or INVALID_POSITION when released between or
            // outside cells.
            int to = pointToPosition((int) ev.getX(), (int) ev.getY());
            dragPosition = INVALID_POSITION;
            // Restores full opacity on every visible cell, which covers the dimmed one without
            // keeping a reference to its view.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setAlpha(1f);
            }
            // A cancel, or a drop outside the cells or on the starting cell, ends the drag with no
            // change. A long press at 3 released over 5 calls onChange(3, 5).
            if (ev.getAction() == MotionEvent.ACTION_UP && to != INVALID_POSITION && to != from && onChanageListener != null) {
                onChanageListener.onChange(from, to);
                if (aboveAdapter != null) {
                    aboveAdapter.notifyDataSetChanged();
                }
            }
            // Consuming the release keeps GridView from treating it as a tap on the cell under the
            // finger.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnChanageListener {
        /**
         * Receives the adapter positions of the picked cell and the target cell.
         */
        void onChange(int form, int to);

        /**
         * Called with true when a drag starts.
         */
        void onLongClick(boolean isLong);
    }

    public interface OnDragGridViewItemClickListener {
        void OnDragGridViewItemClick(int position);
    }
}
