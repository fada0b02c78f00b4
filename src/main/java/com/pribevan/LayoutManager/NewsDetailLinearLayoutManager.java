package com.pribevan.LayoutManager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.utils.LogUtils;

/**
 * The layout of the article screen's list (web header, images, comments): a vertical list that
 * swallows the out-of-range layout errors a web header of changing height can raise.
 */
public class NewsDetailLinearLayoutManager extends LinearLayoutManager {
    public NewsDetailLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.log("detail list layout: " + e.getMessage());
        }
    }
}
