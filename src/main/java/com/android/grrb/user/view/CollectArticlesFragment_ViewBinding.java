/*
 * Finds the fragment's refresh layout and list view inside the given root view and assigns them to
 * the fragment's fields, then sets those fields back to null on unbind. findRequiredViewAsType
 * throws if either id is missing or has a different view type. unbind works once, and a second
 * call throws IllegalStateException.
 */
package com.android.grrb.user.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.grrb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CollectArticlesFragment_ViewBinding implements Unbinder {
    private CollectArticlesFragment target;

    public CollectArticlesFragment_ViewBinding(CollectArticlesFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CollectArticlesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind hits the null check
        // above.
        this.target = null;

        target.refreshLayout = null;
        target.mRecycler = null;
    }
}
