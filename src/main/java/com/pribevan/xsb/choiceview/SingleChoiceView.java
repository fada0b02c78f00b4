/*
 * Builds a vertical single-choice list from SettingViewItemData. setAdapter copies the items and
 * adds each item's own row view, with a 1px divider between rows, and a tap on a row calls check.
 * check walks every item and marks only the given position selected, in both the data and the row
 * view, then tells the listener. The data list is the state that ties each row view to its
 * selection.
 */
package com.pribevan.xsb.choiceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pribevan.xsb.settingview.entity.SettingViewItemData;
import com.pribevan.xsb.settingview.item.BasicItemViewH;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of which one is chosen: a tap chooses that row and reports its position.
 */
public class SingleChoiceView extends LinearLayout {
    public interface OnSingleCheckChangedListener {
        void onSingleChecked(int checkedPosition);
    }

    private final List<SettingViewItemData> data = new ArrayList<>();
    private OnSingleCheckChangedListener listener;

    public SingleChoiceView(Context context) {
        this(context, null);
    }

    public SingleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
    }

    public void setAdapter(List<SettingViewItemData> items) {
        data.clear();
        // The rows are the views the items hold, so check later updates the same objects that are
        // on screen.
        data.addAll(items);
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // A final copy of i for the click lambda: tapping the third row calls check(2).
            final int pos = i;
            BasicItemViewH view = data.get(i).getItemView();
            view.bind(data.get(i).getSettingData());
            view.setOnClickListener(v -> check(pos));
            // Adds a divider before every row except the first, so three rows get two lines.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(0xFFEEEEEE);
                addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Chooses the row at pos and tells the listener. */
    public void check(int pos) {
        for (int i = 0; i < data.size(); i++) {
            // Clears every other row in the same pass, so at most one row stays selected. A pos
            // outside 0..size-1 clears all rows and still reaches the listener.
            data.get(i).getSettingData().setSelected(i == pos);
            data.get(i).getItemView().setChecked(i == pos);
        }
        // The listener is told even when pos was already the chosen row.
        if (listener != null) listener.onSingleChecked(pos);
    }

    public void setOnSingleCheckListener(OnSingleCheckChangedListener listener) {
        this.listener = listener;
    }
}
