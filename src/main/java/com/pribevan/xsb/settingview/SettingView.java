/*
 * A vertical list of settings rows built by setAdapter: each item supplies its own row view and
 * data, the view is bound to the data, and a one-pixel line goes between neighbouring rows. Row
 * taps and switch changes are passed to the listeners with the row's index in data. Switch changes
 * also write the new state into the row's data, and modifySubTitle updates a row's data and view
 * together.
 */
package com.pribevan.xsb.settingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pribevan.xsb.settingview.entity.SettingViewItemData;
import com.pribevan.xsb.settingview.item.BasicItemViewH;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of settings rows separated by lines: a tap on a row, or a switch turned, reports the
 * row's position.
 */
public class SettingView extends LinearLayout {
    public interface onSettingViewItemClickListener {
        void onItemClick(int pos);
    }

    public interface onSettingViewItemSwitchListener {
        void onSwitchChanged(int pos, boolean check);
    }

    private final List<SettingViewItemData> data = new ArrayList<>();
    private onSettingViewItemClickListener clickListener;
    private onSettingViewItemSwitchListener switchListener;

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
    }

    /** Shows the rows (the list is copied: the caller may reuse it). */
    public void setAdapter(List<SettingViewItemData> items) {
        // Copied before clearing, so passing getData() itself, which is the live list, does not
        // empty the rows.
        List<SettingViewItemData> copy = new ArrayList<>(items);
        data.clear();
        data.addAll(copy);
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int pos = i;
            BasicItemViewH view = data.get(i).getItemView();
            view.bind(data.get(i).getSettingData());
            view.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onItemClick(pos);
            });
            // The row's data is updated before the listener runs, so the listener already reads
            // the new state through getData.
            view.setOnCheckedListener((v, checked) -> {
                data.get(pos).getSettingData().setSelected(checked);
                if (switchListener != null) switchListener.onSwitchChanged(pos, checked);
            });
            // Lines go only between rows: three rows give two lines and five children, so a child
            // index is not the row position.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(0xFFEEEEEE);
                addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public List<SettingViewItemData> getData() {
        return data;
    }

    /** Changes the subtitle of the row at pos. */
    public void modifySubTitle(String subTitle, int pos) {
        // An index outside the rows is ignored.
        if (pos < 0 || pos >= data.size()) return;
        data.get(pos).getSettingData().setSubTitle(subTitle);
        data.get(pos).getItemView().setSubTitle(subTitle);
    }

    public void setOnSettingViewItemClickListener(onSettingViewItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnSettingViewItemSwitchListener(onSettingViewItemSwitchListener listener) {
        this.switchListener = listener;
    }
}
