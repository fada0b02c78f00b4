/*
 * Looks up the loading view and the recycler list in the given root view and stores them in the
 * activity's fields; unbind clears them again and can run only once.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;

/** Binds the views and clicks of NewsLocalNumberDetailAttentionListActivity (what ButterKnife would generate). */
public class NewsLocalNumberDetailAttentionListActivity_ViewBinding implements Unbinder {
    private NewsLocalNumberDetailAttentionListActivity target;

    @UiThread
    public NewsLocalNumberDetailAttentionListActivity_ViewBinding(final NewsLocalNumberDetailAttentionListActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // the layout must contain both views.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'loadingView'", LoadingView.class);
        target.xlv_content = Utils.findRequiredViewAsType(source, R.id.xlv_content, "field 'xlv_content'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsLocalNumberDetailAttentionListActivity target = this.target;
        // A second unbind fails here instead of quietly passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.loadingView = null;
        target.xlv_content = null;
    }
}
