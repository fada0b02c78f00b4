/*
 * Connects SearchKeyWordFragment's refresh layout, list and tip text to their views by id.
 * findRequiredViewAsType fails if a view is missing or of the wrong type. unbind clears those
 * fields and the stored target, and a second unbind throws IllegalStateException.
 */
package com.android.grrb.home.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.grrb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchKeyWordFragment_ViewBinding implements Unbinder {
    private SearchKeyWordFragment target;

    public SearchKeyWordFragment_ViewBinding(SearchKeyWordFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mTextTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTip'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchKeyWordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what lets a repeated unbind be detected.
        this.target = null;

        target.refreshLayout = null;
        target.mRecycler = null;
        target.mTextTip = null;
    }
}
