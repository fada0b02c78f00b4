/*
 * Extends the tab fragment binding with two views of the live tab. The parent constructor binds
 * first, and unbind clears this class's fields before handing off to the parent.
 */
package com.pribevan.xsb_news.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;

/** Binds the views and clicks of NewsLiveTabFragment (what ButterKnife would generate). */
public class NewsLiveTabFragment_ViewBinding extends NewsTabFragment_ViewBinding {
    /**
     * Kept separately from the parent's reference so this class can guard its own unbind.
     */
    private NewsLiveTabFragment target;

    @UiThread
    public NewsLiveTabFragment_ViewBinding(final NewsLiveTabFragment target, View source) {
        // Runs first so the inherited fields are bound before the live-tab ones.
        super(target, source);
        this.target = target;
        // Required lookups throw when the view is missing or of another type, so both fields are
        // non-null after construction.
        target.rcv_content = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcv_content'", XRecyclerView.class);
        target.tv_Sticky = Utils.findRequiredViewAsType(source, R.id.tv_Sticky, "field 'tv_Sticky'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsLiveTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rcv_content = null;
        target.tv_Sticky = null;
        // Called last so the parent clears its own fields after these.
        super.unbind();
    }
}
