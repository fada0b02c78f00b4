package com.pribevan.listener;

import android.view.View;

/**
 * A click on one item of a list: its view, its data and its position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T object, int position);
}
