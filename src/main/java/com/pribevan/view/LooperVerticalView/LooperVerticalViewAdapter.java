package com.pribevan.view.LooperVerticalView;

import java.util.ArrayList;
import java.util.List;

import android.view.View;

/**
 * The rows a LooperVerticalView turns through: one layout, the data, how each row is filled and
 * the timing of a turn.
 */
public abstract class LooperVerticalViewAdapter<T> {
    protected final int layoutId;
    protected final List<T> data = new ArrayList<>();
    LooperVerticalView view;

    public LooperVerticalViewAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Replaces the rows and starts turning them from the first. */
    public void setDataWithLooper(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        if (view != null) view.restart();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract void setViewData(T bean, View view, int position);

    /** How long one row stays, in ms. */
    public int getANIM_DELAYED_MILLIONS() {
        return 3000;
    }

    /** How long the turn to the next row takes, in ms. */
    public int getANIM_DURATION() {
        return 500;
    }
}
