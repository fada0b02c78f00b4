/*
 * Binds the fragment's refresh layout and recycler view from its inflated layout and clears them
 * again on unbind. The constructor writes straight into the fragment's package-visible fields, so
 * those fields must stay non-private.
 */
package com.android.grrb.wemedia.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.grrb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WeMediaArticlesFragment_ViewBinding implements Unbinder {
    private WeMediaArticlesFragment target;

    public WeMediaArticlesFragment_ViewBinding(WeMediaArticlesFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WeMediaArticlesFragment target = this.target;
        // unbind may run only once: the first call nulls the target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.mRecycler = null;
    }
}
