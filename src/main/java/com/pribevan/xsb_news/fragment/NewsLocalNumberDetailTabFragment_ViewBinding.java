/*
 * Binds the list, loading view and placeholder of the local number detail tab into the fragment,
 * and clears them on unbind. All three lookups are required, so construction fails on a layout
 * that lacks any of them.
 */
package com.pribevan.xsb_news.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.NewsListPlaceholderView;
import com.pribevan.xsb_news.R;

/** Binds the views and clicks of NewsLocalNumberDetailTabFragment (what ButterKnife would generate). */
public class NewsLocalNumberDetailTabFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as released.
     */
    private NewsLocalNumberDetailTabFragment target;

    @UiThread
    public NewsLocalNumberDetailTabFragment_ViewBinding(final NewsLocalNumberDetailTabFragment target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.xlv_content = Utils.findRequiredViewAsType(source, R.id.xlv_content, "field 'xlv_content'", XRecyclerView.class);
        target.lv_loading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
        target.npv_placeHolder = Utils.findRequiredViewAsType(source, R.id.npv_placeHolder, "field 'npv_placeHolder'", NewsListPlaceholderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsLocalNumberDetailTabFragment target = this.target;
        // Calling unbind twice throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the check above catches any later call.
        this.target = null;
        target.xlv_content = null;
        target.lv_loading = null;
        target.npv_placeHolder = null;
    }
}
