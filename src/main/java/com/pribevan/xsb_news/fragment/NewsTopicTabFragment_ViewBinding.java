/*
 * Finds the topic fragment's news list and loading view in the inflated source and writes them
 * into the fragment's fields; unbind clears them again.
 */
package com.pribevan.xsb_news.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;

/** Binds the views and clicks of NewsTopicTabFragment (what ButterKnife would generate). */
public class NewsTopicTabFragment_ViewBinding implements Unbinder {
    private NewsTopicTabFragment target;

    @UiThread
    public NewsTopicTabFragment_ViewBinding(final NewsTopicTabFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.rcv_newsList = Utils.findRequiredViewAsType(source, R.id.rcv_newsList, "field 'rcv_newsList'", XRecyclerView.class);
        target.lv_loading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsTopicTabFragment target = this.target;
        // A second unbind throws. The target is cleared before the fields, so the state is already
        // marked as unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rcv_newsList = null;
        target.lv_loading = null;
    }
}
