/*
 * Builds the option list in code instead of from a layout. `getLayoutId` returns 0, so the base
 * `onCreate` skips `setContentView`, sets the bottom full-width window, and then calls `initView`.
 * `initView` stacks one centred row per item, labelled by `String.valueOf`, above a grey cancel
 * row. A tap on an option only calls the listener, and the cancel row only dismisses.
 */
package com.pribevan.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

/**
 * A bottom dialog listing text options (each item's text) above a cancel row; a tap on an option
 * goes to the listener with the item and its position.
 */
public class XSBBottomDialog_New<T> extends XSBBottomDialog<T> {
    private final List<T> items;
    private final OnItemClickListener<T> listener;

    public XSBBottomDialog_New(@NonNull Context context, OnItemClickListener<T> listener, T[] items) {
        super(context);
        this.listener = listener;
        // `Arrays.asList` gives a fixed-size list backed by the passed array.
        this.items = Arrays.asList(items);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.size(); i++) {
            // A final copy of the index so each row's click lambda keeps its own position.
            final int position = i;
            TextView row = row(String.valueOf(items.get(i)), 0xFF333333);
            row.setOnClickListener(v -> {
                // The dialog stays open on an option tap; closing is left to the listener, which
                // receives the dialog.
                if (listener != null) listener.onItemClick(v, items.get(position), position, this);
            });
            root.addView(row);
        }
        TextView cancel = row("取消", 0xFF999999);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        // The row list fills the window's width, which the base class set to full width and wrap
        // height.
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView row(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        // 50 dp converted to pixels, e.g. 50 * 3.0 density = 150 px; the cast drops any fraction.
        tv.setMinHeight((int) (50 * getContext().getResources().getDisplayMetrics().density));
        return tv;
    }
}
